package app.listeners;

import com.selvibex.maduraikavalan.main.SlangInterface;

public class SuccessCallbackListener implements c.a.b.s.a_2 {
    public final e.a.b.k resultHandler;

    /**
     * Only the result handler is stored. The interface argument is ignored.
     */
    public SuccessCallbackListener(SlangInterface slangInterface, e.a.b.k resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void a(c.a.b.w volleyError) {
        ((e.a.a.e.f.a.g) this.resultHandler).a(e.a.b.a.a_2.a_3.SUCCESS);
    }
}
