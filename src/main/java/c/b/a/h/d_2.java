/*
 * Wraps any object as a key. equals and hashCode delegate to the wrapped object, and
 * a(MessageDigest) feeds the digest the object's toString() encoded with f_2.a. Two keys match
 * when their objects are equal.
 */
package c.b.a.h;

import b.t.O;

import c.b.a.c.f_2;

import java.security.MessageDigest;

public final class d_2 implements f_2 {
    public final Object a;

    public d_2(Object object) {
        O.a(object, "Argument must not be null");
        this.a = object;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // The digest depends on toString(), so equal objects that print differently produce
        // different digests.
        messageDigest.update(this.a.toString().getBytes(f_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof d_2) {
            d_2 other = (d_2) o;
            return this.a.equals(other.a);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.a + '}';
    }
}
