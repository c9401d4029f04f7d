/*
 * Builds the JSON body of a whatsapp template message from a template name, language code,
 * optional namespace and policy, and header and body parameters. Constructor arguments seed nested
 * template and language maps; the create methods return standalone parameter maps that callers
 * pass to addHeaderParameters or addBodyParameters, which store them in lists held by reference
 * inside the header and body sections. compileMessage then assembles the sections into a
 * components list and serializes everything, and can be called again after more parameters are
 * added.
 */
package messages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

public class TemplateMessageBuilder extends MessageBuilder {
    protected String namespace;
    protected String languagePolicy;
    protected String languageCode;
    protected String templateName;
    /**
     * templateMap holds languageMap itself, so later changes to languageMap show up in the
     * compiled template.
     */
    protected Map<String, Object> languageMap;
    protected Map<String, Object> templateMap;
    protected List<Map<String, Object>> componentsList;
    protected Map<String, Object> headerSection;
    protected List<Map<String, Object>> headerParameters;
    protected Map<String, Object> bodySection;
    protected List<Map<String, Object>> bodyParameters;

    public TemplateMessageBuilder(String namespace, String languagePolicy, String languageCode, String templateName, String numberTo) {
        this.namespace = namespace;
        this.languagePolicy = languagePolicy;
        this.languageCode = languageCode;
        this.templateName = templateName;
        this.setRecipientWaNumber(numberTo);

        this.setMessageType("template");
        this.setMessagingProduct("whatsapp");

        this.templateMap = new LinkedHashMap<String, Object>();
        this.languageMap = new LinkedHashMap<String, Object>();
        this.headerSection = new LinkedHashMap<>();
        this.bodySection = new LinkedHashMap<>();
        this.componentsList = new ArrayList<Map<String, Object>>();
        this.headerParameters = new ArrayList<>();
        this.bodyParameters = new ArrayList<>();

        this.languageMap.put("code", this.languageCode);

        // Policy and namespace are optional: null or empty values omit the key instead of writing
        // an empty string.
        if(this.languagePolicy != null && !this.languagePolicy.isEmpty())
            this.languageMap.put("policy", this.languagePolicy);

        if(namespace != null && !namespace.isEmpty())
            this.templateMap.put("namespace", this.namespace);

        this.templateMap.put("name", this.templateName);
        this.templateMap.put("language", this.languageMap);
    }

    public String compileMessage() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("messaging_product", this.getMessagingProduct());
        // Unlike the other builders, no recipient_type key is written here.
        json.put("to", this.getRecipientWaNumber());
        json.put("type", this.getMessageType());

        // Name and code are re-read from the fields on every compile, so changes to those
        // protected fields after construction are reflected.
        this.templateMap.put("name", this.templateName);
        this.languageMap.put("code", this.languageCode);
        this.templateMap.put("language", languageMap);

        // Clearing first keeps repeated compiles from appending the same sections twice; header
        // always precedes body, and a section that never received a parameter is left out, so a
        // template with no parameters gets "components":[].
        this.componentsList.clear();
        if(!this.headerSection.isEmpty())
            this.componentsList.add(this.headerSection);

        if(!this.bodySection.isEmpty())
        this.componentsList.add(this.bodySection);

        this.templateMap.put("components", this.componentsList);

        json.put(this.getMessageType(), this.templateMap);

        return JSONObject.toJSONString(json);
    }

    public void addHeaderParameters( Map<String, Object> parameter){
        // The section is filled on first use and points at headerParameters by reference, so later
        // additions need no re-insert.
        if(this.headerSection.isEmpty()){
            this.headerSection.put("type", "header");
            this.headerSection.put("parameters", this.headerParameters);
        }
        // Clearing means the header keeps only the latest parameter: two calls leave just the
        // second.
        this.headerParameters.clear();
        this.headerParameters.add(parameter);
    }

    public void addBodyParameters( Map<String, Object> parameter){
        if(this.bodySection.isEmpty()){
            this.bodySection.put("type", "body");
            this.bodySection.put("parameters", this.bodyParameters);
        }

        // Body parameters accumulate in call order; five calls give a five-element parameters
        // array.
        this.bodyParameters.add(parameter);
    }

    /**
     * Factory maps like this one touch no builder state; for example createImage(link) returns
     * {"type":"image","image":{"link":link}}.
     */
    public Map<String, Object> createImage(String link){
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", "image");
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("link", link);
        result.put("image", image);
        return result;
    }

    public Map<String, Object> createDocument(String link, String filename){
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", "document");
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("link", link);
        document.put("filename", filename);
        result.put("document", document);
        return result;
    }

    public Map<String, Object> createVideo(String link){
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", "video");
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("link", link);
        result.put("video", video);
        return result;
    }

    public Map<String, Object> createText(String text){
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", "text");
        result.put("text", text);
        return result;
    }

    /**
     * All three values are passed through as strings without parsing or validation.
     */
    public Map<String, Object> createCurrency(String fallback_value, String code, String amount_1000){
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", "currency");
        Map<String, Object> currency = new LinkedHashMap<>();
        currency.put("fallback_value", fallback_value);
        currency.put("code", code);
        currency.put("amount_1000", amount_1000);
        result.put("currency", currency);
        return result;
    }

    /**
     * Every field is a string and is written even when null, nested under date_time in this fixed
     * key order.
     */
    public Map<String, Object> createDateTime(String fallback_value, String day_of_week, String day_of_month, String  year, String month, String hour, String minute){
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", "date_time");
        Map<String, Object> dateTime = new LinkedHashMap<>();
        dateTime.put("fallback_value", fallback_value);
        dateTime.put("day_of_week", day_of_week);
        dateTime.put("day_of_month", day_of_month);
        dateTime.put("year", year);
        dateTime.put("month", month);
        dateTime.put("hour", hour);
        dateTime.put("minute", minute);
        result.put("date_time", dateTime);
        return result;
    }

}
