/*
 * Builds once, at class initialization, a table from MethodToInvoke ordinals to the case numbers 1
 * to 7 for seven constants. A switch driven by ordinalMap[m.ordinal()] stays correct regardless of
 * enum order, and constants without an entry produce 0.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

// Maps each MethodToInvoke ordinal to its switch case number.
abstract class MethodSwitchMapParser {
    /**
     * Each constant of the loaded enum owns one slot, initially 0 until assigned below.
     */
    static final int[] ordinalMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // A constant missing from the loaded enum raises NoSuchFieldError; the empty catch keeps
        // just that slot at 0 and continues.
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
