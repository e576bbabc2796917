package app.support;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import c.a.b.s.a_2;
import c.a.b.w;

/**
 * Errors are only logged; the user sees no message.
 */
public class SelectAddressErrorListener  implements a_2 {

    public SelectAddressErrorListener(SelectAddressActivity activity) {
    }

    @Override
    public void a(w error) {
        error.printStackTrace();
    }
}
