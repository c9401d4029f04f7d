/*
 * Builds two template messages and prints their compiled JSON: the first pairs one image header
 * parameter with one text body parameter, the second carries five text body parameters and no
 * header.
 */
import messages.TemplateMessageBuilder;

public class Main {
    public static void main(String[] args) {
        // Null namespace and language policy leave both keys out of the template object, while
        // "id" becomes the language code.
        TemplateMessageBuilder templateMessageBuilder = new TemplateMessageBuilder(null, null, "id", "test_kroos", "6280000000000");
        templateMessageBuilder.addHeaderParameters(templateMessageBuilder.createImage("http://media.example:8382/app-dev/uploaded/documents/722.png"));
        templateMessageBuilder.addBodyParameters(templateMessageBuilder.createText("Jane Doe"));
        System.out.println(templateMessageBuilder.compileMessage());

        TemplateMessageBuilder templateMessageBuilder1 = new TemplateMessageBuilder(null, null, "id", "istn_perkuliahan_pmb_tagihan_formulir", "6280000000000");
        // Each call appends, so the five texts appear in the body's parameters array in this
        // order.
        templateMessageBuilder1.addBodyParameters(templateMessageBuilder1.createText("John Doe"));
        templateMessageBuilder1.addBodyParameters(templateMessageBuilder1.createText("Teknik Informatika"));
        templateMessageBuilder1.addBodyParameters(templateMessageBuilder1.createText("Ilmu Teknologi"));
        templateMessageBuilder1.addBodyParameters(templateMessageBuilder1.createText("Karyawan"));
        templateMessageBuilder1.addBodyParameters(templateMessageBuilder1.createText("BNI46"));
        System.out.println(templateMessageBuilder1.compileMessage());
    }
}
