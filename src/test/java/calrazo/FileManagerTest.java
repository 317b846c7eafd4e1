/*
 * Writes a one-entry map to a JSON file and reads it back. Then it checks that reading the deleted
 * file gives null. It also checks that writing to a directory, or to a path under a missing
 * parent, gives false.
 */
package calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** C16: FileManager's JSON files, and its null/false results when a file can't be read or written. */
public class FileManagerTest {

    @Test
    public void jsonRoundTripAndFailures() throws Exception {
        FileManager.init();
        File file = new File(FileManager.getModDirectory(), "FileManagerTest.json");
        // Removes a file left over from an earlier run, so the write starts fresh.
        file.delete();
        assertTrue(FileManager.writeJsonToFile(file, Collections.singletonMap("x", 0.25)));
        Map<?, ?> back = FileManager.readFromJson(file, Map.class);
        assertEquals(0.25, back.get("x"));
        assertTrue(file.delete());

        assertNull(FileManager.readFromJson(file, Map.class));
        // The mod directory is a directory and not a file, so the write must fail.
        assertFalse(FileManager.writeJsonToFile(FileManager.getModDirectory(), "x"));
        assertFalse(FileManager.writeJsonToFile(new File(file, "no/such/dir.json"), "x"));
    }
}
