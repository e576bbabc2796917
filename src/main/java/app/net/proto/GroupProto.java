/*
 * Stores three independent lists of strings, questions, alternatives and prompts, as fields 1, 2
 * and 3 of a protobuf-lite message. Each list starts as the library's shared immutable empty list
 * and is swapped for a mutable copy on the first add, whether that add comes from a Builder or
 * from the stream parser. writeTo emits every entry as its own length-delimited record,
 * getSerializedSize counts the same bytes and caches the total, and dynamicMethod freezes the
 * lists, combines them through the visitor and rebuilds them from a stream. An empty list writes
 * nothing.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Three pools of prompt texts: questions, alternatives and prompts, each picked from at random.
 */
public final class GroupProto extends com.google.protobuf.GeneratedMessageLite<GroupProto, GroupProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Null until the first GET_PARSER; volatile so a non-null read sees a fully built parser.
     */
    public static volatile com.google.protobuf.Parser<GroupProto> PARSER;
    /**
     * The shared empty message that builders copy and parsers start from; its lists are frozen in
     * the static block below.
     */
    public static final GroupProto DEFAULT_INSTANCE = new GroupProto();
    /**
     * Order is kept as added or as read; duplicates and empty strings stay as separate entries,
     * since nothing here filters them.
     */
    public com.google.protobuf.Internal.ProtobufList<String> questions = com.google.protobuf.GeneratedMessageLite.<String>emptyProtobufList();
    public com.google.protobuf.Internal.ProtobufList<String> alternatives = com.google.protobuf.GeneratedMessageLite.<String>emptyProtobufList();
    public com.google.protobuf.Internal.ProtobufList<String> prompts = com.google.protobuf.GeneratedMessageLite.<String>emptyProtobufList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every method calls copyOnWrite before touching instance, so a message the builder handed out
     * earlier keeps its lists.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GroupProto, GroupProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(GroupProto.DEFAULT_INSTANCE);
        }

        public Builder addQuestions(String value) {
            copyOnWrite();
            instance.addQuestions(value);
            return this;
        }

        /**
         * Appends after any entries already present; it does not replace the list.
         */
        public Builder addAllQuestions(Iterable<? extends String> values) {
            copyOnWrite();
            instance.addAllQuestions(values);
            return this;
        }

        public Builder addAlternatives(String value) {
            copyOnWrite();
            instance.addAlternatives(value);
            return this;
        }

        public Builder addAllAlternatives(Iterable<? extends String> values) {
            copyOnWrite();
            instance.addAllAlternatives(values);
            return this;
        }

        public Builder addPrompts(String value) {
            copyOnWrite();
            instance.addPrompts(value);
            return this;
        }

        public Builder addAllPrompts(Iterable<? extends String> values) {
            copyOnWrite();
            instance.addAllPrompts(values);
            return this;
        }
    }

    /**
     * Returns the stored list itself, not a copy; once the message is frozen that list refuses
     * changes.
     */
    public final java.util.List<String> getQuestionsList() {
        return this.questions;
    }

    /**
     * Needed before every add: the field may still hold the shared empty list or a list frozen by
     * MAKE_IMMUTABLE, and adding to either would throw. mutableCopy keeps the current entries.
     */
    public final void ensureQuestionsIsMutable() {
        if (!this.questions.isModifiable()) {
            this.questions = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.questions);
        }
    }

    /**
     * Null is rejected before the list is touched, so a failed call leaves the field unchanged.
     */
    public final void addQuestions(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureQuestionsIsMutable();
        this.questions.add(value);
    }

    public final void addAllQuestions(Iterable<? extends String> values) {
        ensureQuestionsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.questions);
    }

    public final java.util.List<String> getAlternativesList() {
        return this.alternatives;
    }

    public final void ensureAlternativesIsMutable() {
        if (!this.alternatives.isModifiable()) {
            this.alternatives = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.alternatives);
        }
    }

    public final void addAlternatives(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAlternativesIsMutable();
        this.alternatives.add(value);
    }

    public final void addAllAlternatives(Iterable<? extends String> values) {
        ensureAlternativesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.alternatives);
    }

    public final java.util.List<String> getPromptsList() {
        return this.prompts;
    }

    public final void ensurePromptsIsMutable() {
        if (!this.prompts.isModifiable()) {
            this.prompts = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.prompts);
        }
    }

    public final void addPrompts(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePromptsIsMutable();
        this.prompts.add(value);
    }

    public final void addAllPrompts(Iterable<? extends String> values) {
        ensurePromptsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.prompts);
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Entries go out one record each, so a list of two strings produces two tag-length-value
        // records with the same field number.
        for (int i = 0; i < this.questions.size(); i++) {
            output.writeString(1, this.questions.get(i));
        }
        // All questions come before any alternatives; the parser does not rely on this, as it
        // dispatches on each tag and accepts the fields in any order or interleaved.
        for (int i = 0; i < this.alternatives.size(); i++) {
            output.writeString(2, this.alternatives.get(i));
        }
        for (int i = 0; i < this.prompts.size(); i++) {
            output.writeString(3, this.prompts.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For questions ["hi", "yo"] each string costs one length byte plus two bytes, so
        // questionsSize is 6; adding one tag byte per entry gives 8, the same bytes writeTo emits.
        int questionsSize = 0;
        for (int i = 0; i < this.questions.size(); i++) {
            questionsSize += com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(this.questions.get(i));
        }
        // One tag per entry on top of the strings themselves.
        size += questionsSize + com.google.protobuf.CodedOutputStream.computeTagSize(1) * this.questions.size();
        int alternativesSize = 0;
        for (int i = 0; i < this.alternatives.size(); i++) {
            alternativesSize += com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(this.alternatives.get(i));
        }
        // One tag per entry on top of the strings themselves.
        size += alternativesSize + com.google.protobuf.CodedOutputStream.computeTagSize(2) * this.alternatives.size();
        int promptsSize = 0;
        for (int i = 0; i < this.prompts.size(); i++) {
            promptsSize += com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(this.prompts.get(i));
        }
        // One tag per entry on top of the strings themselves.
        size += promptsSize + com.google.protobuf.CodedOutputStream.computeTagSize(3) * this.prompts.size();
        // Cached for later calls, so none of the lists may change after the size is first asked
        // for.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GroupProto();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the three lists in place; the default instance goes through this in its
                // static block, which is why a list taken from it needs a copy before it can grow.
                this.questions.makeImmutable();
                this.alternatives.makeImmutable();
                this.prompts.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                GroupProto other = (GroupProto) arg1;
                // visitList combines each pair of lists as the given visitor decides; the three
                // fields are handled independently of one another.
                this.questions = visitor.visitList(this.questions, other.questions);
                this.alternatives = visitor.visitList(this.alternatives, other.alternatives);
                this.prompts = visitor.visitList(this.prompts, other.prompts);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // The same copy-before-add step as ensureQuestionsIsMutable, done
                                // inline; a freshly created instance hits it on the first question
                                // read.
                                if (!this.questions.isModifiable()) {
                                    this.questions = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.questions);
                                }
                                // Each record of field 1 appends one entry, so repeated
                                // occurrences accumulate rather than replace; invalid UTF-8 throws
                                // and ends the parse.
                                this.questions.add(input.readStringRequireUtf8());
                                break;
                            }
                            case 18: {
                                if (!this.alternatives.isModifiable()) {
                                    this.alternatives = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.alternatives);
                                }
                                this.alternatives.add(input.readStringRequireUtf8());
                                break;
                            }
                            case 26: {
                                if (!this.prompts.isModifiable()) {
                                    this.prompts = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.prompts);
                                }
                                this.prompts.add(input.readStringRequireUtf8());
                                break;
                            }
                            default:
                                // Unknown fields are skipped; a tag that cannot be skipped ends the input.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Rethrown unchecked because dynamicMethod declares no checked exceptions;
                        // the original is kept as the cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // carrying only the message text, so the cause is always of that type.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked under the class lock, so one parser is built and published whole.
                if (PARSER == null) {
                    synchronized (GroupProto.class) {
                        if (PARSER == null) {
                            // Built around DEFAULT_INSTANCE, which serves as the type template for
                            // each parse.
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out of the switch to here.
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // An empty builder: its first add copies the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<GroupProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
