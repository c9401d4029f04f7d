/*
 * Exercises the template builder; the helper compiles a builder, checks the type and recipient,
 * and returns the nested template object. The tests cover which header and body parameters survive
 * repeated additions, how a null or empty namespace and policy are dropped, and that compiling
 * twice yields the same text without duplicating components.
 */
package messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

class TemplateMessageBuilderTest {
    private static JSONObject template(TemplateMessageBuilder builder) throws Exception {
        JSONObject json = (JSONObject) new JSONParser().parse(builder.compileMessage());
        assertEquals("template", json.get("type"));
        assertEquals("6280000000000", json.get("to"));
        return (JSONObject) json.get("template");
    }

    @Test
    void keepsTheLastHeaderAndBodyParametersInOrder() throws Exception {
        // The assertions below show that the first argument becomes the namespace, the second the
        // language policy, and the last the recipient.
        TemplateMessageBuilder builder = new TemplateMessageBuilder("ns", "deterministic", "en", "bill", "6280000000000");
        builder.addHeaderParameters(builder.createImage("http://first.example/a.png"));
        builder.addHeaderParameters(builder.createDocument("http://second.example/b.pdf", "b.pdf"));
        builder.addBodyParameters(builder.createText("Jane"));
        builder.addBodyParameters(builder.createCurrency("$10", "USD", "10000"));
        builder.addBodyParameters(builder.createDateTime("today", null, "1", "2026", "12", "9", "30"));

        JSONObject template = template(builder);
        assertEquals("ns", template.get("namespace"));
        assertEquals("deterministic", ((JSONObject) template.get("language")).get("policy"));
        JSONArray components = (JSONArray) template.get("components");
        JSONArray header = (JSONArray) ((JSONObject) components.get(0)).get("parameters");
        // Two header additions leave a single parameter, the later document, so a new header
        // parameter replaces the earlier one instead of appending.
        assertEquals(1, header.size());
        assertEquals("b.pdf", ((JSONObject) ((JSONObject) header.get(0)).get("document")).get("filename"));
        // Body additions, by contrast, accumulate in call order: text, currency, then date-time at
        // indexes 0 to 2.
        JSONArray body = (JSONArray) ((JSONObject) components.get(1)).get("parameters");
        assertEquals("Jane", ((JSONObject) body.get(0)).get("text"));
        // The third currency argument is written under amount_1000 as the same string, not
        // converted to a number.
        assertEquals("10000", ((JSONObject) ((JSONObject) body.get(1)).get("currency")).get("amount_1000"));
        assertEquals("2026", ((JSONObject) ((JSONObject) body.get(2)).get("date_time")).get("year"));
    }

    @Test
    void leavesOutNamespaceAndPolicyWhenNullOrEmpty() throws Exception {
        JSONObject template = template(new TemplateMessageBuilder(null, "", "en", "bill", "6280000000000"));
        assertFalse(template.containsKey("namespace"));
        assertFalse(((JSONObject) template.get("language")).containsKey("policy"));
        // With no parameters added, the components array is still present but empty.
        assertEquals(0, ((JSONArray) template.get("components")).size());

        template = template(new TemplateMessageBuilder("", null, "en", "bill", "6280000000000"));
        assertFalse(template.containsKey("namespace"));
        assertFalse(((JSONObject) template.get("language")).containsKey("policy"));
    }

    @Test
    void compilingTwiceGivesTheSameSections() {
        TemplateMessageBuilder builder = new TemplateMessageBuilder(null, null, "id", "bill", "6280000000000");
        builder.addHeaderParameters(builder.createVideo("http://media.example/v.mp4"));
        builder.addBodyParameters(builder.createText("Jane"));
        String first = builder.compileMessage();
        assertEquals(first, builder.compileMessage());
        // Splitting on the marker and subtracting one counts its occurrences; exactly one header
        // and one body after two compiles shows each compile rebuilds its sections rather than
        // appending to earlier ones.
        assertEquals(1, first.split("\"type\":\"header\"").length - 1);
        assertEquals(1, first.split("\"type\":\"body\"").length - 1);
    }
}
