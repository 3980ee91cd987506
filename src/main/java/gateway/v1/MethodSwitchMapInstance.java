/*
 * Produces at class initialization a table from MethodToInvoke ordinal to case number, setting
 * seven constants to 1 through 7 and leaving the rest at 0. Indexing by ordinal() means the stored
 * numbers do not depend on where each constant sits in the enum.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

// Maps each MethodToInvoke ordinal to its switch case number.
abstract class MethodSwitchMapInstance {
    /**
     * Sized from the enum's current value count, so no ordinal can fall outside the array.
     */
    static final int[] ordinalMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Separate try blocks isolate failures: a NoSuchFieldError here leaves slot values from
        // later blocks unaffected.
        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
