/*
 * Runs the program's entry point with stdout redirected into a buffer, then parses each printed
 * line as JSON. It checks the two template messages that are emitted: their names, their component
 * counts, the image header of the first, and the ordered body texts of both.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

class MainTest {
    @Test
    void printsTheTwoSampleTemplates() throws Exception {
        // Saved so the finally block can restore the real stdout even if main throws; otherwise
        // later output would keep going into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Trimming drops the final line break, so splitting on any line terminator gives exactly
        // one entry per printed message.
        String[] lines = buffer.toString().trim().split("\\R");
        assertEquals(2, lines.length);

        JSONObject first = (JSONObject) ((JSONObject) new JSONParser().parse(lines[0])).get("template");
        assertEquals("test_kroos", first.get("name"));
        JSONArray components = (JSONArray) first.get("components");
        assertEquals(2, components.size());
        JSONObject header = (JSONObject) components.get(0);
        assertEquals("header", header.get("type"));
        assertEquals("image", ((JSONObject) ((JSONArray) header.get("parameters")).get(0)).get("type"));
        assertEquals(List.of("Jane Doe"), texts((JSONObject) components.get(1)));

        JSONObject second = (JSONObject) ((JSONObject) new JSONParser().parse(lines[1])).get("template");
        assertEquals("istn_perkuliahan_pmb_tagihan_formulir", second.get("name"));
        components = (JSONArray) second.get("components");
        assertEquals(1, components.size());
        assertEquals(List.of("John Doe", "Teknik Informatika", "Ilmu Teknologi", "Karyawan", "BNI46"),
                texts((JSONObject) components.get(0)));
    }

    /**
     * Asserts the component is a body, then returns its parameters' text values in array order, so
     * list equality checks both contents and ordering.
     */
    private static List<Object> texts(JSONObject body) {
        assertEquals("body", body.get("type"));
        return ((JSONArray) body.get("parameters")).stream().map(p -> ((JSONObject) p).get("text")).toList();
    }
}
