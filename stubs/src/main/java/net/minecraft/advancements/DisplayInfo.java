// Stand-in for Minecraft's DisplayInfo: how an advancement shows (icon, title, description, frame, flags).
package net.minecraft.advancements;

import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

/**
 * Unlike Minecraft's DisplayInfo, the icon is only an item id, with no count or components, and no
 * x/y position in the advancement tree is kept.
 */
public class DisplayInfo {
    private final Identifier icon;
    private final Component title;
    private final Component description;
    private final Optional<Identifier> background;
    private final AdvancementType type;
    private final boolean showToast;
    private final boolean announceChat;
    private final boolean hidden;

    public DisplayInfo(Identifier icon, Component title, Component description, Optional<Identifier> background,
            AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.background = background;
        this.type = type;
        this.showToast = showToast;
        this.announceChat = announceChat;
        this.hidden = hidden;
    }

    public Component getTitle() {
        return this.title;
    }

    public Component getDescription() {
        return this.description;
    }

    public AdvancementType getType() {
        return this.type;
    }

    public boolean shouldAnnounceChat() {
        return this.announceChat;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        JsonObject iconJson = new JsonObject();
        iconJson.addProperty("id", String.valueOf(this.icon));
        json.add("icon", iconJson);
        json.add("title", componentJson(this.title));
        json.add("description", componentJson(this.description));
        this.background.ifPresent(bg -> json.addProperty("background", bg.toString()));
        json.addProperty("frame", this.type.getSerializedName());
        json.addProperty("show_toast", this.showToast);
        json.addProperty("announce_to_chat", this.announceChat);
        json.addProperty("hidden", this.hidden);
        return json;
    }

    /**
     * Only a translation key or flattened plain text is written, so translation arguments and
     * styling, which Minecraft's component codec keeps, are lost.
     */
    static JsonElement componentJson(Component component) {
        JsonObject json = new JsonObject();
        if (component == null) {
            json.addProperty("text", "");
            return json;
        }
        String key = translationKey(component);
        if (key != null) {
            json.addProperty("translate", key);
        } else {
            json.addProperty("text", component.getString());
        }
        return json;
    }

    private static String translationKey(Component component) {
        return component instanceof MutableComponent mutable ? mutable.getKey() : null;
    }

    public static DisplayInfo fromJson(JsonObject json) {
        Identifier icon = null;
        if (json.has("icon")) {
            JsonElement iconJson = json.get("icon");
            String id = iconJson.isJsonObject()
                    ? iconJson.getAsJsonObject().has("id") ? iconJson.getAsJsonObject().get("id").getAsString()
                    : iconJson.getAsJsonObject().get("item").getAsString()
                    : iconJson.getAsString();
            icon = Identifier.parse(id);
        }
        Component title = readComponent(json.get("title"));
        Component description = readComponent(json.get("description"));
        Optional<Identifier> background = json.has("background")
                ? Optional.of(Identifier.parse(json.get("background").getAsString())) : Optional.empty();
        AdvancementType type = AdvancementType.byName(json.has("frame") ? json.get("frame").getAsString() : "task");
        return new DisplayInfo(icon, title, description, background, type,
                !json.has("show_toast") || json.get("show_toast").getAsBoolean(),
                !json.has("announce_to_chat") || json.get("announce_to_chat").getAsBoolean(),
                json.has("hidden") && json.get("hidden").getAsBoolean());
    }

    private static Component readComponent(JsonElement json) {
        if (json == null) {
            return Component.empty();
        }
        if (json.isJsonPrimitive()) {
            return Component.literal(json.getAsString());
        }
        // A component given as a JSON array fails here, while Minecraft's component codec accepts
        // that form; a "with" argument list is also ignored.
        JsonObject object = json.getAsJsonObject();
        if (object.has("translate")) {
            return Component.translatable(object.get("translate").getAsString());
        }
        return Component.literal(object.has("text") ? object.get("text").getAsString() : "");
    }
}
