/*
 * Wraps a source annotation owner in a lazily resolving annotation collection for this context.
 */
package app.annotations

import app.annotations.Annotations
import source.AnnotationOwner

fun ResolutionContext.createAnnotations(annotationsOwner: AnnotationOwner): Annotations {
    return LazyAnnotations(this, annotationsOwner)
}
