/*
 * Event for a canceled interaction that carries the cancel reason and is delivered to the nested
 * Visitor's visitUserCanceled.
 */
package app.statemachine;

/**
 * Generated when the current interaction is canceled, carrying the reason
 */
public class UserCanceledEvent extends StateEvent {

    public interface Visitor extends StateEventListener {

        void visitUserCanceled(UserCanceledEvent ev);
    }

    /**
     * Nine reasons, ranging from clicks such as back button, trigger or outside clicks to app
     * backgrounding, locale change and UNKNOWN.
     */
    public enum CancelReason {
        BACK_BUTTON_CLICK,
        SLANG_DISABLED,
        TRIGGER_CLICK,
        // 语音取消
        VOICE_CANCEL,
        CLICK_OUTSIDE,
        // 当前App退到后台
        APP_BACKGROUNDED,
        START_CONVERSATION,
        LOCALE_CHANGED,
        UNKNOWN
    }

    //CancelReason 枚举
    public CancelReason reason;


    public UserCanceledEvent(CancelReason reason) {
        super("UserCanceled");
        this.reason = reason;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((UserCanceledEvent.Visitor) visitor).visitUserCanceled(this);
    }
}
