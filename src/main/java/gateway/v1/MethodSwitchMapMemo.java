/*
 * Initializes once, on first use of the class, an array mapping protobuf MethodToInvoke ordinals
 * to case numbers 1 to 7 for seven constants. A caller reads ordinalMap[m.ordinal()] to get a
 * fixed number per constant, or 0 when the constant has no entry.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;

// Maps each MethodToInvoke ordinal to its switch case number.
abstract class MethodSwitchMapMemo {
    /**
     * Array length equals the number of enum constants present at load; defaults are 0.
     */
    static final int[] ordinalMap = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Catching NoSuchFieldError lets initialization finish when a referenced constant is
        // missing; that constant's slot simply remains 0.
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
