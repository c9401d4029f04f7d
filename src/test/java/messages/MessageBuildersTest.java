/*
 * Checks the JSON strings produced by the text, media and reaction builders. Each test compiles a
 * message and passes it to the parse helper. The helper verifies the shared top-level fields and
 * hands back the nested object keyed by the message type, so each test asserts only its
 * type-specific fields.
 */
package messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

class MessageBuildersTest {
    /**
     * Returns the object stored under the key equal to the type field; a missing key yields null,
     * and the caller's later lookups then fail.
     */
    private static JSONObject parse(String json, String type) throws Exception {
        JSONObject result = (JSONObject) new JSONParser().parse(json);
        assertEquals("whatsapp", result.get("messaging_product"));
        assertEquals("individual", result.get("recipient_type"));
        assertEquals("6280000000000", result.get("to"));
        assertEquals(type, result.get("type"));
        return (JSONObject) result.get(type);
    }

    @Test
    void textMessage() throws Exception {
        JSONObject text = parse(new TextMessageBuilder("6280000000000").insertTextParameter("true", "Hello").compileMessage(), "text");
        assertEquals("true", text.get("preview_url"));
        assertEquals("Hello", text.get("body"));
    }

    @Test
    void oneShotTextMessage() throws Exception {
        // The static one-shot form takes a boolean, so preview_url comes back as a JSON boolean,
        // unlike the string passed to the builder in the test above.
        JSONObject text = parse(TextMessageBuilder.createATextMessages("6280000000000", true, "Hi"), "text");
        assertEquals(Boolean.TRUE, text.get("preview_url"));
        assertEquals("Hi", text.get("body"));
    }

    @Test
    void mediaMessageProvider() throws Exception {
        JSONObject image = parse(new MediaMessageBuilder("6280000000000", "image")
                .insertImageParameter("http://media.example/a.png", "A", "").compileMessage(), "image");
        assertEquals("http://media.example/a.png", image.get("link"));
        assertEquals("A", image.get("caption"));
        // The image built with an empty last argument gets no provider key, while the document
        // below gets a provider object that holds its name.
        assertFalse(image.containsKey("provider"));

        JSONObject document = parse(new MediaMessageBuilder("6280000000000", "document")
                .insertDocumentParameter("http://media.example/b.pdf", "cdn", null).compileMessage(), "document");
        assertEquals("cdn", ((JSONObject) document.get("provider")).get("name"));
    }

    @Test
    void reactionMessage() throws Exception {
        JSONObject reaction = parse(new ReactionMessageBuilder("6280000000000")
                .insertReactionParameter("wamid.1", "\uD83D\uDC4D").compileMessage(), "reaction");
        assertEquals("wamid.1", reaction.get("message_id"));
        assertEquals("\uD83D\uDC4D", reaction.get("emoji"));
    }
}
