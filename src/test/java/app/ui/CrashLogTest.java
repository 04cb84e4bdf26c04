/*
 * Tests crash logging end to end. CrashHandler is installed as the default handler: it writes
 * crash.log under Constant.CARSH_DIR, then passes the throwable to its stored defaultHandler,
 * which the test replaces in order to capture it. On the next login the main screen uploads the
 * file, saves an applog row and deletes the log.
 */
package app.ui;

import com.belteno.freight.AppTest;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A crash's log is written by the installed handler and uploaded when the main screen next opens. */
public class CrashLogTest extends AppTest {
    @Test
    public void crashIsLoggedThenUploadedOnNextStart() throws Exception {
        server.addVerifiedDriver("13900000083", "abc12345", "郑师傅", "340104198001010083", "皖A08300");
        File log = new File(Constant.CARSH_DIR, "crash.log");
        // Starts without a leftover log, so the file read below holds only this crash.
        log.delete();
        CrashHandler handler = CrashHandler.getInstance();
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        // what the platform's handler would get (it would end the process)
        final Throwable[] handedOn = new Throwable[1];
        // Replaces the printing handler set by AppTest, so the test can assert what was handed on.
        handler.defaultHandler = (thread, e) -> handedOn[0] = e;
        IllegalStateException crash = new IllegalStateException("运单列表崩溃");
        handler.uncaughtException(Thread.currentThread(), crash);
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("Android_ERROR:崩溃,App版本:1.6.7,"));
        assertTrue(text.contains("java.lang.IllegalStateException: 运单列表崩溃"));
        // Polls up to 100 times 10 ms, about one second, because the hand-on need not have
        // happened when uncaughtException returns.
        for (int i = 0; i < 100 && handedOn[0] == null; i++) Thread.sleep(10);
        assertSame(crash, handedOn[0]);

        logIn("13900000083", "abc12345");
        idle(2000);
        assertFalse(log.exists());
        List<Map<String, Object>> logs = server.rows("applog");
        assertEquals(1, logs.size());
        Map<String, Object> saved = logs.get(0);
        assertEquals(String.valueOf(server.userId("13900000083")), saved.get("userId"));
        assertEquals("郑师傅", saved.get("userName"));
        // The log's first line is stored both as terminalInfo and as logCode.
        assertEquals(text.split("\n")[0], saved.get("terminalInfo"));
        assertEquals(text.split("\n")[0], saved.get("logCode"));
        String logPath = (String) saved.get("logPath");
        assertTrue(logPath.endsWith("-" + server.userId("13900000083") + "CrashFile.log"));
        assertEquals(text, new String(server.fileAt(logPath), StandardCharsets.UTF_8));
        // nothing left to upload on the start after
        logIn("13900000083", "abc12345");
        idle(1000);
        assertEquals(1, server.rows("applog").size());
    }
}
