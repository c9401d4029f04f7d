/*
 * Builds the JSON body of a whatsapp text message, either through a builder whose
 * insertTextParameter fills a text map for compileMessage, or in one step through a static helper
 * that takes every value as an argument.
 */
package messages;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class TextMessageBuilder extends MessageBuilder {
    protected Map<String, Object> textMap;

    public TextMessageBuilder(String phoneNumber) {
        this.setMessagingProduct("whatsapp");
        this.setMessageType("text");
        this.setRecipientType("individual");
        this.setRecipientWaNumber(phoneNumber);
        this.textMap = new LinkedHashMap<>();
    }

    public String compileMessage(){
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("messaging_product", this.getMessagingProduct());
        json.put("recipient_type", this.getRecipientType());
        json.put("to", this.getRecipientWaNumber());
        json.put("type", this.getMessageType());
        // Compiling before insertTextParameter nests an empty text object.
        json.put("text", textMap);

        return JSONObject.toJSONString(json);
    }

    /**
     * Here preview_url is a string, so it serializes quoted, for example "true", whereas the
     * static helper below writes a JSON boolean.
     */
    public TextMessageBuilder insertTextParameter(String preview_url, String body){
        this.textMap.put("preview_url", preview_url);
        this.textMap.put("body", body);
        return this;
    }

    /**
     * Independent of any instance; always sets recipient_type individual and type text.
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
