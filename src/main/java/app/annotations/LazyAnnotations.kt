/*
 * Presents an owner's source annotations as resolved annotations, resolving each one only when it
 * is looked up or iterated. Resolution runs through a function built by the context's cache
 * factory, with includeInherited passed to every resolve call. Lookup by name tries the owner's
 * explicit annotation first and falls back to a mapped one.
 */
package app.annotations

import builtins.KnownNames
import app.annotations.Annotations
import descriptors.ResolvedAnnotation
import mapping.AnnotationMapper
import names.QualifiedName
import source.AnnotationOwner
import source.SourceAnnotation

class LazyAnnotations(
    private val context: ResolutionContext,
    private val annotationOwner: AnnotationOwner,
    private val includeInherited: Boolean = false
) : Annotations {
    override fun findAnnotation(fqName: QualifiedName): ResolvedAnnotation? {
        return annotationOwner.findSourceAnnotation(fqName)?.let(annotationResolver)
                ?: AnnotationMapper.findMapped(fqName, annotationOwner, context)
    }

    /**
     * Empty only when there are no explicit annotations and the owner reports no implicit ones.
     */
    override val isEmpty: Boolean get() = annotationOwner.annotations.isEmpty() && !annotationOwner.hasImplicitAnnotations()

    private val annotationResolver =
        context.components().cacheFactory().createCachedFunction<SourceAnnotation, ResolvedAnnotation> { annotation ->
            AnnotationMapper.resolve(annotation, context, includeInherited)
        }

    /**
     * The mapped implicit annotation is appended after the explicit ones, and any entry that
     * resolves to null is dropped.
     */
    override fun iterator(): Iterator<ResolvedAnnotation> =
        (annotationOwner.annotations.asSequence().map(annotationResolver) +
        AnnotationMapper.findMapped(KnownNames.FqNames.implicitAnnotation, annotationOwner, context)).filterNotNull().iterator()
}
