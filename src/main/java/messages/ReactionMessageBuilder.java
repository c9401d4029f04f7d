/*
 * Builds the JSON body of a whatsapp reaction message for one recipient, with
 * insertReactionParameter filling a reaction map that compileMessage nests under the "reaction"
 * key; a static helper builds an unrelated text message from its arguments alone.
 */
package messages;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class ReactionMessageBuilder extends MessageBuilder {
    protected Map<String, Object> reactionMap;

    public ReactionMessageBuilder(String phoneNumber) {
        this.setMessagingProduct("whatsapp");
        this.setMessageType("reaction");
        this.setRecipientType("individual");
        this.setRecipientWaNumber(phoneNumber);
        this.reactionMap = new LinkedHashMap<>();
    }

    public String compileMessage(){
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("messaging_product", this.getMessagingProduct());
        json.put("recipient_type", this.getRecipientType());
        json.put("to", this.getRecipientWaNumber());
        json.put("type", this.getMessageType());
        // Nests the map as it stands, so compiling before insertReactionParameter yields an empty
        // reaction object.
        json.put("reaction", reactionMap);

        return JSONObject.toJSONString(json);
    }

    /**
     * Returns this for chaining; a second call replaces message_id and emoji rather than adding
     * another reaction.
     */
    public ReactionMessageBuilder insertReactionParameter(String message_id, String emoji){
        this.reactionMap.put("message_id", message_id);
        this.reactionMap.put("emoji", emoji);
        return this;
    }

    /**
     * Reads no instance fields, so it can be called without a builder.
     */
    public static String createATextMessages (String recipientWaNumber, boolean preview_url, String body) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("messaging_product", "whatsapp");
        json.put("recipient_type", "individual");
        json.put("to", recipientWaNumber);
        json.put("type", "text");
        Map<String, Object> textMap = new LinkedHashMap<>();
        textMap.put("preview_url", preview_url);
        textMap.put("body", body);
        json.put("text", textMap);
        return JSONObject.toJSONString(json);
    }

}
