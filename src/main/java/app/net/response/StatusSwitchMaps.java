/*
 * Maps ResponseStatus and IntentState constants to small case numbers, indexed by ordinal, so
 * switch statements can branch on fixed values: STATUS_CASES assigns 1 to 5, INTENT_STATE_CASES
 * assigns 1 to 3, and any constant not listed keeps 0. Each assignment sits in its own try, so a
 * constant missing from the enum at runtime raises NoSuchFieldError only for that entry and the
 * class still loads.
 */
package app.net.response;

import app.statemachine.IntentState;
import app.net.proto.ResponseStatus;

public final class StatusSwitchMaps {
    public static final int[] STATUS_CASES = new int[ResponseStatus.values().length];
    public static final int[] INTENT_STATE_CASES;

    static {
        try {
            STATUS_CASES[ResponseStatus.STATUS_FAILURE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            STATUS_CASES[ResponseStatus.STATUS_UNRECOGNIZED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            STATUS_CASES[ResponseStatus.STATUS_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            STATUS_CASES[ResponseStatus.STATUS_PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            STATUS_CASES[ResponseStatus.STATUS_CONFIRM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        INTENT_STATE_CASES = new int[IntentState.values().length];
        try {
            INTENT_STATE_CASES[IntentState.INTENT_UNRECOGNIZED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INTENT_STATE_CASES[IntentState.INTENT_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INTENT_STATE_CASES[IntentState.INTENT_PARTIAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
