/*
 * Populates, in a static initializer run once per class load, an ordinal-indexed array that gives
 * seven MethodToInvoke constants the numbers 1 to 7. Other constants, and any named here but
 * absent at run time, map to 0, so a switch on the result falls to its default for them.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

// Maps each MethodToInvoke ordinal to its switch case number.
abstract class MethodSwitchMapInit {
    /**
     * One entry for each value in MethodToInvoke.values(), which fixes the valid index range at
     * load.
     */
    static final int[] ordinalMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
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

        // If GET_PARSER's ordinal were 4, entry 4 becomes 5, and looking up GET_PARSER returns 5.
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
