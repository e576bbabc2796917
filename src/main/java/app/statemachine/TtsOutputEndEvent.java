package app.statemachine;

/**
 * Generated when the TTS engine finishes playing back the utterance for an action
 */
public class TtsOutputEndEvent extends StateEvent {

    public interface Visitor extends StateEventListener {

        void visitTtsOutputEnd(TtsOutputEndEvent ev);
    }

    /**
     * The event whose spoken output just finished, so the visitor can tell which action ended.
     */
    public StateEvent event;

    public TtsOutputEndEvent(StateEvent event) {
        super("TTSOutputEnd");
        this.event = event;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitTtsOutputEnd(this);
    }
}
