/*
 * Exercises the Config XML wrapper on files written into a temporary folder, with a DOCTYPE that
 * points at a small DTD written beside them. The first test reads, edits, comments out, adds,
 * removes and saves elements, then reopens the saved file to check that the changes survived the
 * round trip. The second test checks that validation happens only when the constructor flag is
 * true, and only against a DTD that the document declares.
 */
package oracle.ias.upgrade.config.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ConfigTest
{
    /**
     * Gives each test a new empty folder that is deleted afterwards; write and withDoctype both
     * put their files in it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Root may hold any mix of item and pluginParam. Item's kind defaults to "plain", which the
     * first test reads back through getAttribute while expecting getAttribMap to leave it out.
     */
    private static final String DTD = "<!ELEMENT root (item|pluginParam)*>\n"
        + "<!ELEMENT item (#PCDATA)>\n<!ATTLIST item id CDATA #IMPLIED kind CDATA \"plain\">\n"
        + "<!ELEMENT pluginParam (#PCDATA)>\n<!ATTLIST pluginParam name CDATA #IMPLIED type CDATA #IMPLIED>\n";

    /**
     * Writes the text as UTF-8 under the given name in the test's folder, replacing any file
     * already there, and returns that file.
     */
    private File write(String name, String text) throws Exception
    {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The DTD is written first so that the SYSTEM identifier, a file URI from toURI, names an
     * existing file when the parser validates. Both names are fixed, so a second call in the same
     * test overwrites both files.
     */
    private File withDoctype(String body) throws Exception
    {
        File dtd = write("root.dtd", DTD);
        return write("conf.xml", "<?xml version=\"1.0\"?>\n<!DOCTYPE root SYSTEM \"" + dtd.toURI() + "\">\n" + body);
    }

    @Test
    public void findsEditsCommentsAndSavesElements() throws Exception
    {
        // The newline and indent before the first item are whitespace in element content under the
        // DTD; the getFirstChild check below expects the validating parse to leave that whitespace
        // out of the tree.
        File file = withDoctype("<root>\n  <item id=\"a\"/>\n  <item id=\"b\">text</item>\n"
                                + "  <pluginParam name=\"xmlpds\" type=\"file\">x.conf</pluginParam>\n</root>\n");
        Config config = new Config(file.getPath(), true);
        Element a = config.getElement("item");
        assertEquals("plain", a.getAttribute("kind"));
        // the DTD default is left out of the attribute map
        assertEquals(Collections.singletonMap("id", "a"), config.getAttribMap(a));
        assertEquals(Node.ELEMENT_NODE, config.getRoot().getFirstChild().getNodeType());
        assertEquals("x.conf", config.getPluginParam("xmlpds"));
        // The attribute is written as id but looked up as "ID", so getAttributeValue is expected
        // to match names without regard to case; index 1 is item b.
        assertEquals("b", config.getAttributeValue((Node) config.getAllElements("item").get(1), "ID"));

        // The edits are checked only after save and reload: a's id becomes a2, b becomes a
        // comment, and c is added and then removed again.
        config.mergeAttributes(a, Collections.singletonMap("id", "a2"));
        config.commentElement((Element) config.getAllElements("item").get(1));
        Element c = config.createElement("item");
        c.setAttribute("id", "c");
        config.addElement(config.getRoot(), c);
        config.mergeElement(a);
        // The value "C" differs in case from the stored "c", yet the saved text must not contain
        // c, so the value match here ignores case.
        config.removeElementWithAttribute("item", "id", "C", "root");
        config.removeElement("pluginParam");
        config.save();

        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Save must write the DOCTYPE back, or the validating reload on the next line would have
        // no DTD to check against.
        assertTrue(saved, saved.contains("<!DOCTYPE root SYSTEM"));
        Config again = new Config(file.getPath(), true);
        assertEquals(2, again.getAllElements("item").size());
        assertEquals("a2", ((Element) again.getAllElements("item").get(1)).getAttribute("id"));
        assertNotNull(again.getCommentedNode("item", "id=\"b\""));
        // The comment text holds the element's markup without its outer angle brackets, with a
        // newline before the element's text.
        assertEquals("item id=\"b\">\ntext</item", again.getNextNode("id=\"b\"").getNodeValue());
        assertNull(again.getElement("pluginParam"));
        assertFalse(saved.contains("id=\"c\""));
    }

    @Test
    public void validatesOnlyWhenAskedAndAgainstTheDeclaredDtd() throws Exception
    {
        // The element other is not declared in the DTD, so only a validating parse rejects it.
        File invalid = withDoctype("<root><other/></root>");
        assertEquals("root", new Config(invalid.getPath(), false).getRoot().getTagName());
        try
        {
            new Config(invalid.getPath(), true);
            throw new AssertionError("an undeclared element passed validation");
        }
        catch (SAXException expected)
        {
        }
        // With no DOCTYPE there is no DTD to check against, so even with the flag true the
        // undeclared element is accepted.
        File plain = write("plain.xml", "<root><other/></root>");
        assertEquals("other", new Config(plain.getPath(), true).getRoot().getFirstChild().getNodeName());
    }
}
