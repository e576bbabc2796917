/*
 * Turns a handshake response into a Session and settings snapshot. The constructor unpacks the
 * handshake body, converts each intent with its slots, entity and preference lists into an
 * IntentTemplate, collects entity names as tokens, and assembles the Session held in config. The
 * static convert helpers copy proto lists into fresh ArrayLists for the prompt types. mergeConfig
 * later rebuilds config by keeping the current intents' name, template and entity while taking
 * prompts, slots and views from another session.
 */
package app.net.response;

import e.a.a.model.IntentTemplate;
import e.a.a.model.RankedItem;
import e.a.a.model.Session;
import e.a.a.model.Token;
import app.net.proto.EntityProto;
import app.net.proto.GroupProto;
import app.net.proto.HandshakeBody;
import app.net.proto.HandshakeResponse;
import app.net.proto.IntentProto;
import app.net.proto.Response;
import app.net.proto.SlotProto;
import app.net.proto.UserPrefs;
import app.prompt.LocalizedMessage;
import app.prompt.Question;
import app.prompt.YesNoMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model class to store session values extracted from parsing handshake response object.
 */

public final class ConfigSnapshot extends ResponseParser implements Serializable {

    public static Session defaultConfig;
    /**
     * Built from the body's settings; region is then assigned separately from body.region.
     */
    public ConfigSnapshot2 settings;
    public Session config;
    public String serverKey;

    /** Converts and stores values from HandshakeResponse proto object into user defined types */
    public ConfigSnapshot(Response response) {
        // Payload case 5 holds the handshake response
        HandshakeResponse parsedHandshake = response.payloadCase_ == 5 ? (HandshakeResponse) response.payload_ : HandshakeResponse.DEFAULT_INSTANCE;

        HandshakeBody body = parsedHandshake.body();

        // Templates are added in the same order as body.intents.
        final List<IntentTemplate> intents = new ArrayList<>();
        for(IntentProto intentProto : body.intents) {
            // Keyed by slot label, so a later slot with the same label replaces an earlier one.
            final HashMap<String, RankedItem> intentSlots = new HashMap<>();
            for (SlotProto slotProto : intentProto.slots) {
                RankedItem slot = new RankedItem(slotProto.label, slotProto.value,
                        new Token(slotProto.token().value), slotProto.rank, slotProto.enabled,
                        slotProto.flag, slotProto.tag,
                        convertGroup(slotProto.group()), slotProto.optional, (byte) 0);
                intentSlots.put(slot.label, slot);

            }

            EntitySnapshot entity = new EntitySnapshot(intentProto.entity());
            YesNoMessage prefs = convertListPair(intentProto.prefs());

            // The intent's kind holds either a group (case 8) or user preferences (case 9)
            Question group;
            YesNoMessage kindPrefs;
            // Exactly one of group and kindPrefs is non-null in each template; if hasGroup is set
            // but the kind is not case 8, the default GroupProto is converted instead.
            if (intentProto.hasGroup) {
                group = convertGroup(intentProto.kindCase == 8 ? (GroupProto) intentProto.kind : GroupProto.DEFAULT_INSTANCE);
                kindPrefs = null;
            } else {
                kindPrefs = convertListPair(intentProto.kindCase == 9 ? (UserPrefs) intentProto.kind : UserPrefs.DEFAULT_INSTANCE);
                group = null;
            }
            intents.add(new IntentTemplate(intentProto.name,
                    intentProto.template,
                    entity,
                    prefs,
                    group,
                    kindPrefs,
                    intentSlots,
                    (byte) 0));
        }

        // One token per entity, carrying only the entity's name.
        final List<Token> tokens = new ArrayList<>();
        for(EntityProto entityProto : body.entities) {
            tokens.add(new Token(entityProto.name));
        }

        // Secondary and tertiary preferences go through convertList, so only their tags are kept
        // and their extras are dropped.
        config = new Session(body.name,
                tokens,
                convertList(body.secondaryPrefs()),
                intents,
                new LocalizedMessage(new ArrayList<>(body.group().questions)),
                convertList(body.tertiaryPrefs()),
                (byte) 0
        );

        settings = new ConfigSnapshot2(body.settings());
        settings.region = body.region;
        serverKey = parsedHandshake.serverKey;
    }

    /**
     * Copies only tags_; use convertListPair when extras_ are needed too.
     */
    public static LocalizedMessage convertList(UserPrefs userPrefs) {
        return new LocalizedMessage(new ArrayList<>(userPrefs.tags_));
    }

    public static YesNoMessage convertListPair(UserPrefs userPrefs) {
        return new YesNoMessage(new ArrayList<>(userPrefs.tags_),new ArrayList<>(userPrefs.extras_));
    }

    /**
     * The three lists are passed in the order questions, alternatives, prompts, each copied into a
     * new ArrayList.
     */
    public static Question convertGroup(GroupProto group) {
        return new Question(
                new ArrayList<>(group.questions),
                new ArrayList<>(group.alternatives),
                new ArrayList<>(group.prompts)
        );
    }

    /** Merges the current session instance with the session object passed as parameter */
    public final void mergeConfig(Session config) {
        // Each intent of the current session is looked up by name in the passed session, which
        // supplies its prompts and slots.
        List<IntentTemplate> mergedIntentPrompt = new ArrayList<>();
        for (IntentTemplate intent : this.config.getItems()) {
            IntentTemplate newIntent = config.getItem(intent.name);
            // Slots are rekeyed by label, so with duplicate labels the last one in the list wins.
            Map<String, RankedItem> slots = new HashMap<>(newIntent.slots.size());
            for (RankedItem slot : newIntent.slots) {
                slots.put(slot.label, slot);
            }
            // Name, template and entity come from the current intent; yesNo and prefs come from
            // the passed one, and the group is always dropped.
            mergedIntentPrompt.add(new IntentTemplate(
                    intent.name,
                    intent.template,
                    intent.entity,
                    newIntent.yesNo,
                    null,
                    newIntent.prefs,
                    slots,
                    (byte) 0));
        }
        // Name and a copy of the tokens are kept from the current session; all three views are
        // taken from the passed session.
        this.config = new Session(
                this.config.name,
                new ArrayList<>(this.config.tokens),
                config.primaryView,
                mergedIntentPrompt,
                config.secondaryView,
                config.tertiaryView,
                (byte) 0
        );
    }

    /**
     * Leaves settings, config and serverKey null.
     */
    public ConfigSnapshot() {
    }
}
