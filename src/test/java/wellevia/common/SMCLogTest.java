/*
 * Points log4j at a temporary configuration that writes every level to a temporary file as the
 * level, a space and the message. It then logs eight lines through SMCLog, checks the file, and
 * finally checks the SMCVersion constants.
 */
package wellevia.common;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

public class SMCLogTest
{
    @Test
    public void linesArePrefixedAtEachLevel() throws Exception
    {
        File log = File.createTempFile("smclog", ".txt");
        File config = File.createTempFile("log4j2", ".xml");
        log.deleteOnExit();
        config.deleteOnExit();
        FileWriter w = new FileWriter(config);
        w.write("<Configuration><Appenders><File name=\"f\" fileName=\"" + log.getAbsolutePath() + "\"><PatternLayout pattern=\"%p %m%n\"/></File></Appenders>"
            + "<Loggers><Root level=\"all\"><AppenderRef ref=\"f\"/></Root></Loggers></Configuration>");
        w.close();
        System.setProperty("log4j.configurationFile", config.getAbsolutePath());

        SMCLog.severe("a");
        SMCLog.severe("b %d", 1);
        SMCLog.warning("c");
        SMCLog.warning("d %s", "x");
        SMCLog.info("e");
        SMCLog.info("f %s", "y");
        SMCLog.fine("g");
        SMCLog.fine("h %s", "z");
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // Group 1 captures whatever precedes the first message, and every later line must repeat
        // it. severe is expected as ERROR, warning as WARN, info as INFO and fine as DEBUG, with
        // format arguments filled in.
        assertTrue(text.matches("ERROR (.+)a\nERROR \\1b 1\nWARN \\1c\nWARN \\1d x\nINFO \\1e\nINFO \\1f y\nDEBUG \\1g\nDEBUG \\1h z\n"));

        int v = SMCVersion.versionNumber;
        // The parts are packed as bit fields: bits 16 and up, then 8 bits, then the low 8 bits, so
        // 0x010203 reads 1.2.3.
        assertEquals((v >> 16) + "." + (v >> 8 & 0xFF) + "." + (v & 0xFF), SMCVersion.versionString);
        assertEquals("1.8", SMCVersion.mcVersion);
        assertEquals(83, SMCVersion.buildNumber);
    }
}
