package app.statemachine;

/**
 * Generated when the TTS engine begins playing back the utterance for an action
 */
public class TtsOutputBeginEvent extends StateEvent {

    public interface Visitor extends StateEventListener {

        void visitTtsOutputBegin(TtsOutputBeginEvent ev);
    }

    /**
     * The passed event is not stored; the visitor receives only this event.
     */
    public TtsOutputBeginEvent(StateEvent event) {
        super("TTSOutputBegin");
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        ((Visitor) visitor).visitTtsOutputBegin(this);
    }
}
