/*
 * Drives the plugin end to end: each test deletes the config file, then Bukkit.start builds and
 * enables the plugin named in plugin.yml. run points System.out at a buffer and feeds lines, where
 * "Name: text" is chat, "Name: /cmd" a player command and a bare line a console command. It
 * returns the printed transcript for regex matching.
 */
package me.briberia.chatrecognizer;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest
{
    Path config = Path.of("plugins/ChatRecognizer/config.yml");

    @Before
    public void start() throws Exception
    {
        Files.deleteIfExists(config);
        Bukkit.start();
    }

    String run(String... lines) throws Exception
    {
        var out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        for (String line : lines) {
            Bukkit.handle(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void chatLineRunsItsEntry() throws Exception
    {
        assertTrue(run("Ann: hi", "Bob: HELLO").matches("Bob .*/me waves\nCONSOLE .*/give Bob bread\nto Bob: \u00a7aHi Bob\n"
            + "to Ann: \u00a7eBob waves\nto Bob: \u00a7eBob waves\nBob hears LEVEL_UP\n"));
    }

    @Test
    public void enablingWritesTheConfigThatAdminsReload() throws Exception
    {
        assertTrue(Files.exists(config));
        // Replaces the config that enabling wrote, so only the bye after the console reload is
        // expected to get an answer.
        Files.writeString(config, "MessagesToDetect: {bye: {Message: bye, Messages: [Bye]}}");
        assertTrue(run("chatrecognizer", "Bob: /chatrecognizer", "Bob: /chatrecognizer reload", "Bob: bye", "chatrecognizer reload", "Bob: bye")
            .matches("(?s).*CONSOLE: \u00a7cYou can reload.*(Bob: \u00a7cYou do not.*){2}reloaded!\nto Bob: Bye\n"));
    }
}
