package app.net.proto;

import java.io.IOException;

/**
 * Message with a string label (field 1) and two repeated string lists: tags (field 2) and extras
 * (field 3).
 */
public final class UserPrefs extends c.d.c.n<UserPrefs, UserPrefs.Builder> implements ResultOrBuilder {
    /**
     * Volatile, so the double-checked initialisation under GET_PARSER publishes one fully built
     * parser.
     */
    public static volatile c.d.c.y<UserPrefs> parser = null;
    public static final UserPrefs DEFAULT_INSTANCE = new UserPrefs();
    public int bitField0_;
    public c.d.c.o.b_2<String> extras_ = (c.d.c.o.b_2<String>) (c.d.c.o.b_2) c.d.c.z.b;
    public String label_ = "";
    public c.d.c.o.b_2<String> tags_ = (c.d.c.o.b_2<String>) (c.d.c.o.b_2) c.d.c.z.b;

    public static final class Builder extends c.d.c.n.a_2<UserPrefs, Builder> implements ResultOrBuilder {
        public Builder() {
            super(UserPrefs.DEFAULT_INSTANCE);
        }

        public Builder(byte unused) {
            super(UserPrefs.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE.g();
    }

    @Override
    public final Object a(c.d.c.n.i method, Object obj, Object obj2) {
        boolean otherHasLabel;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPrefs();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Clears flag a on both lists; MERGE_FROM_STREAM replaces any list with a cleared flag
            // before adding to it.
            case MAKE_IMMUTABLE:
                ((c.d.c.c_2) this.tags_).a = false;
                ((c.d.c.c_2) this.extras_).a = false;
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                c.d.c.n.j visitor = (c.d.c.n.j) obj;
                UserPrefs userPrefs = (UserPrefs) obj2;
                // A label counts as present only when non-empty, matching how b() and a(output)
                // skip an empty label.
                boolean thisHasLabel = !this.label_.isEmpty();
                String str = this.label_;
                if (userPrefs.label_.isEmpty()) {
                    otherHasLabel = false;
                } else {
                    otherHasLabel = true;
                }
                this.label_ = visitor.a(thisHasLabel, str, otherHasLabel, userPrefs.label_);
                this.tags_ = visitor.a(this.tags_, userPrefs.tags_);
                this.extras_ = visitor.a(this.extras_, userPrefs.extras_);
                // bitField0_ is OR-ed in only for this visitor; any other visitor leaves it
                // unchanged.
                if (visitor == c.d.c.n.h.a) {
                    this.bitField0_ |= userPrefs.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                c.d.c.g input = (c.d.c.g) obj;
                while (true) {
                    try {
                        // Each tag is the field number shifted left 3 plus 2, e.g. tags: 2 << 3 |
                        // 2 = 18.
                        int tag = input.k();
                        // Tag 0 ends the input.
                        if (tag != 0) {
                            if (tag == 10) {
                                this.label_ = input.j();
                            } else if (tag == 18) {
                                String value = input.j();
                                // A list with a cleared flag is never added to in place; it is
                                // replaced first.
                                if (!((c.d.c.c_2) this.tags_).a) {
                                    this.tags_ = c.d.c.n.a(this.tags_);
                                }
                                this.tags_.add(value);
                            } else if (tag == 26) {
                                String value = input.j();
                                if (!((c.d.c.c_2) this.extras_).a) {
                                    this.extras_ = c.d.c.n.a(this.extras_);
                                }
                                this.extras_.add(value);
                            } else if (!input.e(tag)) {
                                break;
                            }
                        } else {
                            break;
                        }
                    } catch (c.d.c.p e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Both failure kinds surface as RuntimeException, with IOException first
                        // wrapped in c.d.c.p.
                        throw new RuntimeException(new c.d.c.p(e2.getMessage()));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (UserPrefs.class) {
                        if (parser == null) {
                            parser = new c.d.c.n.b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out of the switch and returns this.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int b() {
        // c_4 caches the computed size; -1 means not yet computed.
        int size = this.c_4;
        if (size != -1) {
            return size;
        }
        int labelSize;
        if (this.label_.isEmpty()) {
            labelSize = 0;
        } else {
            labelSize = 0 + c.d.c.i.a(1, this.label_);
        }
        int tagsSize = 0;
        for (int index = 0; index < this.tags_.size(); index++) {
            tagsSize += c.d.c.i.a((String) this.tags_.get(index));
        }
        // Adds one tag byte per element, since field numbers 2 and 3 encode in one byte; three
        // tags add 3 bytes plus their strings.
        size = (this.tags_.size() * 1) + (labelSize + tagsSize);
        int extrasSize = 0;
        for (int index = 0; index < this.extras_.size(); index++) {
            extrasSize += c.d.c.i.a((String) this.extras_.get(index));
        }
        size = (this.extras_.size() * 1) + (size + extrasSize);
        this.c_4 = size;
        return size;
    }

    @Override
    public final void a(c.d.c.i output) throws c.d.c.i.b_2 {
        // Fields are written in field-number order and must match what b() counts.
        if (!this.label_.isEmpty()) {
            output.b(1, this.label_);
        }
        for (int index = 0; index < this.tags_.size(); index++) {
            output.b(2, (String) this.tags_.get(index));
        }
        for (int index = 0; index < this.extras_.size(); index++) {
            output.b(3, (String) this.extras_.get(index));
        }
    }

    public static c.d.c.y<UserPrefs> parser() {
        return (c.d.c.y) DEFAULT_INSTANCE.f();
    }
}
