package app.listeners;

import com.selvibex.maduraikavalan.main.IMEIActivity;

public class ImeiErrorListener2 implements c.a.b.s.a_2 {


    /**
     * The activity argument is not kept, so this listener holds no state.
     */
    public ImeiErrorListener2(IMEIActivity imeiActivity) {

    }

    @Override
    public void a(c.a.b.w error) {
        // Request errors are ignored here.
    }
}
