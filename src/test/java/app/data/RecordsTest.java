/*
 * Robolectric tests of the JSON records: ItemRecord parsing and round trip, BookInfo's chapter
 * lookup, and ProgressRecord and ResponseStatus parsing, including what each gives for blank or
 * bad input; Robolectric supplies working org.json classes on the JVM.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ads.AdConstants;
import app.data.model.BookInfo;
import app.data.parser.ProgressRecord;
import app.data.parser.ResponseStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Test
    public void itemRecordParsesEveryFieldAndRoundTrips() throws Exception {
        JSONObject json = new JSONObject().put(AdConstants.KEY_TITLE, "title!").put(AdConstants.KEY_POSITION, 7);
        // Each remaining key maps to its own name plus "!", such as url to "url!", so a field read
        // from the wrong key would fail.
        for (String key : new String[]{AdConstants.KEY_NOTE, AdConstants.KEY_AUTHOR, AdConstants.KEY_COVER,
                AdConstants.KEY_SOURCE, AdConstants.KEY_DATE, AdConstants.KEY_CATEGORY, AdConstants.KEY_URL}) {
            json.put(key, key + "!");
        }
        ItemRecord item = (ItemRecord) new ItemRecord().parse(json.toString());
        assertEquals("title!", item.title);
        assertEquals("url!", item.url);
        assertEquals(7, item.position);
        // Reparsing toJson and comparing the strings checks that every field is written back under
        // the same key with the same value.
        assertEquals(json.toString(), new JSONObject(item.toJson().toString()).toString());
        // assertSame demands the very same String objects, not just equal text.
        assertSame(AdConstants.KEY_LABEL, ItemConstants.labelKey);
        assertSame(AdConstants.KEY_VALUE, ItemConstants.valueKey);
        // Whitespace-only input parses to null, not to an empty record.
        assertNull(new ItemRecord().parse(" "));
    }

    @Test
    public void bookFindsAChapterByTitle() {
        BookInfo book = new BookInfo();
        // With no chapters set, the lookup returns null rather than failing.
        assertNull(book.findItem("two"));
        ItemRecord one = new ItemRecord();
        one.title = "one";
        ItemRecord two = new ItemRecord();
        two.title = "two";
        book.chapters = new ArrayList<>(Arrays.asList(one, two));
        assertSame(two, book.findItem("two"));
        // An empty title matches no chapter.
        assertNull(book.findItem(""));
        assertNull(book.findItem("three"));
    }

    @Test
    public void progressAndStatusParse() {
        ProgressRecord progress = new ProgressRecord().parse("{\"" + AdConstants.KEY_POSITION + "\":12,\""
                + AdConstants.KEY_PAGE_COUNT + "\":40,\"" + AdConstants.KEY_LANGUAGE + "\":\"en\",\""
                + AdConstants.KEY_READ_DURATION + "\":5000000000}");
        // KEY_POSITION lands in currentPage.
        assertEquals(12, progress.currentPage);
        // 5000000000 exceeds the int range, so readDuration must be a long to keep it.
        assertEquals(5000000000L, progress.readDuration);
        assertEquals(40, progress.pageCount);
        assertEquals("en", progress.language);
        assertNull(new ProgressRecord().parse("not json"));

        ResponseStatus status = new ResponseStatus().parse("{\"" + AdConstants.KEY_CODE + "\":0,\"" + AdConstants.KEY_MESSAGE + "\":\"ok\"}");
        assertEquals(0, status.getCode());
        assertEquals("ok", status.getMessage());
        // A missing code reads as -1.
        assertEquals(-1, new ResponseStatus().parse("{}").getCode());
        // Empty input gives null.
        assertNull(new ResponseStatus().parse(""));
    }
}
