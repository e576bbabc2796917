/*
 * Base implementation of i<Z> that stores the c_2 passed to a(c_2) and returns it from c(). Every
 * other callback is empty, so subclasses override only what they use.
 */
package c.b.a.g.a;

import android.graphics.drawable.Drawable;

@Deprecated
public abstract class a_2<Z> implements i<Z> {
    /**
     * Null until a(c_2) is called, so c() returns null before then.
     */
    public c.b.a.g.c_2 a;

    @Override
    public void a() {
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void a(c.b.a.g.c_2 request) {
        this.a = request;
    }

    @Override
    public void b() {
    }

    @Override
    public void b(Drawable drawable) {
    }

    @Override
    public c.b.a.g.c_2 c() {
        return this.a;
    }

    @Override
    public void c(Drawable drawable) {
    }

    @Override
    public void onDestroy() {
    }
}
