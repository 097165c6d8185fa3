/*
 * Boots GameActivity under Robolectric with the device memory sized to this machine, then replays
 * the messages file one line at a time. After each message the main looper is idled, so work the
 * app posted runs before the Unity-tagged log is read. The printed counter makes each outgoing
 * message appear exactly once across boot and all later messages.
 */
package com.miletra.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command. Robolectric hosts the app as a phone would: the app boots from its manifest
 * (application, then GameActivity), the device gets this machine's total memory, and then each
 * line of the file named by -Dmessages, "CODE JSON", goes to the app as Unity would send it. Every
 * message that the app sends to Unity is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private int printed;

    @Test
    public void run() throws Exception {
        // Shifting the byte count right by 20 gives whole MiB: 16 GiB, which is 17179869184 bytes,
        // becomes 16384.
        GameTestBase.setMemory(((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize() >> 20);
        Robolectric.buildActivity(GameActivity.class).setup();
        printMessagesToUnity();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            // The limit of 2 keeps spaces inside the JSON; a blank line splits to one empty part,
            // which is skipped below.
            String[] message = line.trim().split(" ", 2);
            if (message[0].isEmpty()) {
                continue;
            }
            System.out.println("Unity -> app: " + line.trim());
            UnityMsgHandler.receiveMessageFromUnity(Integer.parseInt(message[0]), message.length > 1 ? message[1] : "{}");
            GameTestBase.idle();
            printMessagesToUnity();
        }
    }

    private void printMessagesToUnity() {
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        for (; printed < messages.size(); printed++) {
            System.out.println("app -> Unity: " + messages.get(printed).msg);
        }
    }
}
