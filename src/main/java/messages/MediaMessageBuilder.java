/*
 * Builds the JSON body of a whatsapp media message whose type is chosen at construction,
 * collecting media fields in one insertion-ordered map. Each insert method writes its keys into
 * that shared map and returns the builder for chaining, and compileMessage wraps the map under a
 * key equal to the message type. A static helper builds a separate text message without touching
 * any builder.
 */
package messages;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class MediaMessageBuilder extends MessageBuilder {
    /**
     * Shared by every insert method; keys from earlier calls stay unless the same key is written
     * again, so calling two insert methods merges their fields.
     */
    protected Map<String, Object> mediaMap;

    public MediaMessageBuilder(String phoneNumber, String type) {
        this.setMessagingProduct("whatsapp");
        this.setMessageType(type);
        this.setRecipientType("individual");
        this.setRecipientWaNumber(phoneNumber);

        this.mediaMap = new LinkedHashMap<>();
    }

    /**
     * Keyed by the message type, so a builder made with type "image" produces "type":"image" and
     * "image":{...}; the outer keys keep this insertion order because the map is linked.
     */
    public String compileMessage(){
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("messaging_product", this.getMessagingProduct());
        json.put("recipient_type", this.getRecipientType());
        json.put("to", this.getRecipientWaNumber());
        json.put("type", this.getMessageType());
        json.put(this.getMessageType(), mediaMap);

        return JSONObject.toJSONString(json);
    }

    public MediaMessageBuilder insertAudioParameterWithId(String id){
        this.mediaMap.put("id", id);
        return this;
    }

    public MediaMessageBuilder insertDocumentParameterWithId(String id, String caption, String filename){
        this.mediaMap.put("id", id);
        this.mediaMap.put("caption", caption);
        this.mediaMap.put("filename", filename);
        return this;
    }

    public MediaMessageBuilder insertDocumentParameter(String link, String provider, String caption){
        this.mediaMap.put("link", link);
        // A null or empty provider leaves the provider key out, while a non-empty one is nested as
        // {"name": provider}.
        if(provider != null && !provider.isEmpty()){
            Map<String, Object> providerMap = new LinkedHashMap<>();
            providerMap.put("name", provider);
            this.mediaMap.put("provider", providerMap);
        }
        // Caption is written even when null, unlike provider.
        this.mediaMap.put("caption", caption);
        return this;
    }

    public MediaMessageBuilder insertVideoParameter(String id, String provider, String caption){
        this.mediaMap.put("id", id);
        if(provider != null && !provider.isEmpty()){
            Map<String, Object> providerMap = new LinkedHashMap<>();
            providerMap.put("name", provider);
            this.mediaMap.put("provider", providerMap);
        }
        this.mediaMap.put("caption", caption);
        return this;
    }

    /**
     * Writes only an id; the link-based sticker variant below writes link and optional provider
     * instead.
     */
    public MediaMessageBuilder insertStickerParamater(String id){
        this.mediaMap.put("id", id);
        return this;
    }

    public MediaMessageBuilder insertStickerParameter(String link, String provider){
        this.mediaMap.put("link", link);
        if(provider != null && !provider.isEmpty()){
            Map<String, Object> providerMap = new LinkedHashMap<>();
            providerMap.put("name", provider);
            this.mediaMap.put("provider", providerMap);
        }
        return this;
    }

    public MediaMessageBuilder insertImageParameter(String link, String caption, String provider){
        this.mediaMap.put("link", link);
        if(provider != null && !provider.isEmpty()){
            Map<String, Object> providerMap = new LinkedHashMap<>();
            providerMap.put("name", provider);
            this.mediaMap.put("provider", providerMap);
        }
        this.mediaMap.put("caption", caption);
        return this;
    }

    public MediaMessageBuilder insertImageParameterWithId(String id, String caption){
        this.mediaMap.put("id", id);
        this.mediaMap.put("caption", caption);
        return this;
    }

    /**
     * Uses no builder state: always emits recipient_type individual and type text, with
     * preview_url as a JSON boolean.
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
