/*
 * Exercises a Swing cookie-clicker game end to end by building a real GUI before each test,
 * pressing its buttons or sending it key events, and then checking both the static game fields and
 * the label texts. All tests share one set of static fields, and buttons such as autoCookieButton
 * are replaced whenever a new window is built. That is why each test first sets the values its
 * arithmetic depends on. Two tests also run Main: one starts Main.main on a background thread for
 * its per-second loop, and the other feeds Main.input from a pipe.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the real window: buttons are pressed with doClick() and the static game state and labels
 * are read back. The state is static, so each test sets the fields it relies on.
 */
public class GameTest {
    /**
     * Rebuilt before every test, so instance buttons such as cookie and convertButton always
     * belong to the current window.
     */
    GUI gui;

    @Before
    public void openWindow() {
        gui = new GUI();
    }

    /**
     * Disposes only the window this class built; a window built by Main.main in another test is
     * not reached through this field.
     */
    @After
    public void closeWindow() {
        gui.frame.dispose();
    }

    @Test
    public void windowStartsWithCookieImageAndIcon() {
        assertTrue(gui.frame.isVisible());
        assertEquals("Cookie Clicker", gui.frame.getTitle());
        // The cookie icon is expected at 256 pixels wide and the frame icon at 32, so both images
        // must already be scaled when the constructor returns.
        assertEquals(256, gui.cookie.getIcon().getIconWidth());
        assertEquals(32, gui.frame.getIconImage().getWidth(null));
    }

    @Test
    public void clickingCookieAddsPerClickTimesMultipliers() {
        GUI.cookies = 0;
        GUI.cookiesPerClick = 2;
        GUI.cookieMultiplier = 3;
        GUI.rebirthCookieMultiplier = 2;
        // One click adds cookiesPerClick times cookieMultiplier times rebirthCookieMultiplier,
        // here 2 * 3 * 2 = 12.
        gui.cookie.doClick();
        assertEquals(12, GUI.cookies);
        assertEquals("Cookies: 12", GUI.cookiesText.getText());
    }

    @Test
    public void convertPaysCookiesTimesMultipliersAndSkipsZeroCookies() {
        GUI.money = 5;
        GUI.cookies = 30;
        GUI.moneyMultiplier = 2;
        GUI.rebirthMoneyMultiplier = 2;
        // Conversion adds cookies times both money multipliers and empties the cookies: 5 + 30 * 2
        // * 2 = 125.
        gui.convertButton.doClick();
        assertEquals(125, GUI.money);
        assertEquals(0, GUI.cookies);
        assertEquals("Money: 125", GUI.moneyText.getText());
        assertEquals("Cookies: 0", GUI.cookiesText.getText());

        // A marker text shows whether a conversion with zero cookies still rewrites the money
        // label; the assertions expect it to be left alone.
        GUI.moneyText.setText("unchanged");
        gui.convertButton.doClick();
        assertEquals(125, GUI.money);
        assertEquals("unchanged", GUI.moneyText.getText());
    }

    @Test
    public void cookiePerClickUpgradeDoublesCostAndIsRefusedWhenShort() {
        // Relies on a fresh window starting this upgrade at cost 50 and one cookie per click; 49
        // is one short, so nothing changes.
        GUI.money = 49;
        GUI.moreCookiesPerClick.doClick();
        assertEquals(49, GUI.money);
        assertEquals(1, GUI.cookiesPerClick);
        assertEquals(50, GUI.moreCookiesPerClickCost);

        GUI.money = 60;
        // With 60 money the purchase leaves 60 - 50 = 10 and doubles the cost to 100, and the
        // button is resized to fit its new text.
        GUI.moreCookiesPerClick.doClick();
        assertEquals(10, GUI.money);
        assertEquals(2, GUI.cookiesPerClick);
        assertEquals(100, GUI.moreCookiesPerClickCost);
        assertEquals("+1 cookies/click (100$)", GUI.moreCookiesPerClick.getText());
        assertEquals(255, GUI.moreCookiesPerClick.getWidth());
        assertEquals("Money: 10", GUI.moneyText.getText());
    }

    @Test
    public void moneyMultiplierUpgradeCostsEightTimesMore() {
        GUI.money = 5000;
        GUI.moneyMultiplier = 1;
        // The cost is expected to start at 5000 on a fresh window; after buying, it becomes 5000 *
        // 8 = 40000 and the label offers the next level, x3.
        GUI.moneyMultiplierUpgradeButton.doClick();
        assertEquals(0, GUI.money);
        assertEquals(2, GUI.moneyMultiplier);
        assertEquals(40000, GUI.moneyMultiplierCost);
        assertEquals("x3 money (40000$)", GUI.moneyMultiplierUpgradeButton.getText());
        assertEquals("x2 money", GUI.currentMoneyMultiplier.getText());
    }

    @Test
    public void cookieMultiplierUpgradeCostsFiveTimesMore() {
        GUI.money = 15000;
        GUI.cookieMultiplier = 1;
        // Starts from a cost of 15000, which becomes 15000 * 5 = 75000 after one purchase.
        GUI.cookieMultiplierUpgradeButton.doClick();
        assertEquals(0, GUI.money);
        assertEquals(2, GUI.cookieMultiplier);
        assertEquals(75000, GUI.cookieMultiplierCost);
        assertEquals("x3 cookies (75000$)", GUI.cookieMultiplierUpgradeButton.getText());
        assertEquals("x2 cookies", GUI.currentCookieMultiplier.getText());
    }

    @Test
    public void autoCookieMultiplierUpgradeRaisesCostTo45000() {
        GUI.money = 10000;
        GUI.autoCookieMultiplierButton.doClick();
        assertEquals(0, GUI.money);
        assertEquals(2, GUI.autoCookieMultiplier);
        assertEquals(45000, GUI.autoCookieMultiplierCost);
        assertEquals("x3 auto cookies (45000$)", GUI.autoCookieMultiplierButton.getText());
        assertEquals("x2 auto cookies", GUI.currentAutoCookieMultiplier.getText());
    }

    @Test
    public void autoCookieIsAddedEachSecondByMainLoop() throws Exception {
        JButton before = GUI.autoCookieButton;
        // Main.main blocks in its game loop, so it runs on a daemon thread that cannot keep the
        // JVM alive once the tests end.
        Thread loop = new Thread(() -> {
            try {
                Main.main(new String[0]);
            } catch (InterruptedException e) {
            }
        });
        loop.setDaemon(true);
        loop.start();
        // Main.main builds its own window; buy through its button once it is there
        while (GUI.autoCookieButton == before) {
            Thread.sleep(20);
        }
        // The first auto cookie costs exactly 800, which leaves 0 money, and the next one costs
        // 900.
        GUI.money = 800;
        GUI.autoCookies = 0;
        GUI.autoCookieButton.doClick();
        assertEquals(0, GUI.money);
        assertEquals(1, GUI.autoCookies);
        assertEquals(900, GUI.autoCookieCost);
        assertEquals("+1 cookie/sec (900$)", GUI.autoCookieButton.getText());
        assertEquals("1 cookies/sec", GUI.currentAutoCookies.getText());

        GUI.autoCookieMultiplier = 2;
        GUI.cookies = 0;
        // Each tick should add autoCookies times autoCookieMultiplier, which is 1 * 2 = 2. In 3.5
        // seconds that gives between two and four ticks depending on when the loop's second
        // starts, so the result must be an even number from 4 to 8.
        Thread.sleep(3500);
        int cookies = GUI.cookies;
        assertTrue("cookies after 3.5 s: " + cookies, cookies >= 4 && cookies <= 8 && cookies % 2 == 0);
        assertEquals("Cookies: " + cookies, GUI.cookiesText.getText());
    }

    @Test
    public void rebirthIsRefusedBelowCostThenResetsTheRun() {
        // One short of the starting rebirth cost of 100000, so the rebirth is refused and money is
        // untouched.
        GUI.money = 99999;
        GUI.rebirthUpgradeButton.doClick();
        assertEquals(99999, GUI.money);
        assertEquals(100000, GUI.rebirthCost);

        // Buying the 50 cookie-per-click upgrade leaves exactly 100000, so the rebirth afterwards
        // empties money to 0 and also undoes that upgrade.
        GUI.money = 100050;
        GUI.moreCookiesPerClick.doClick();
        GUI.cookies = 10;
        GUI.cookieMultiplier = 3;
        GUI.moneyMultiplier = 2;
        GUI.autoCookies = 3;
        GUI.autoCookieBought = true;
        GUI.autoCookieMultiplier = 2;
        GUI.rebirthMoneyMultiplier = 1;
        GUI.rebirthCookieMultiplier = 1;
        GUI.rebirthUpgradeButton.doClick();

        assertEquals(0, GUI.money);
        assertEquals(0, GUI.cookies);
        assertEquals(1, GUI.cookiesPerClick);
        assertEquals(1, GUI.cookieMultiplier);
        assertEquals(1, GUI.moneyMultiplier);
        assertEquals(0, GUI.autoCookies);
        assertFalse(GUI.autoCookieBought);
        assertEquals(50, GUI.moreCookiesPerClickCost);
        assertEquals(5000, GUI.moneyMultiplierCost);
        assertEquals(15000, GUI.cookieMultiplierCost);
        assertEquals(800, GUI.autoCookieCost);
        assertEquals("+1 cookie/click (50$)", GUI.moreCookiesPerClick.getText());
        assertEquals("0 cookies/sec", GUI.currentAutoCookies.getText());
        assertEquals("Money: 0", GUI.moneyText.getText());
        assertEquals(250, GUI.moreCookiesPerClick.getWidth());
        assertEquals(320, GUI.moneyMultiplierUpgradeButton.getWidth());
        // Each rebirth doubles its own cost and raises both rebirth multipliers from 1 to 2, and
        // these survive the reset.
        assertEquals(200000, GUI.rebirthCost);
        assertEquals("rebirth (200000$)", GUI.rebirthUpgradeButton.getText());
        assertEquals(2, GUI.rebirthMoneyMultiplier);
        assertEquals(2, GUI.rebirthCookieMultiplier);
        assertEquals(2, GUI.autoCookieMultiplier);
    }

    @Test
    public void moreUpgradesHidesMainControlsAndBackShowsThem() {
        // These are the controls the upgrade screen hides; the back button is their counterpart
        // and is shown only on that screen.
        JButton[] mainControls = {gui.cookie, GUI.moreCookiesPerClick, GUI.moneyMultiplierUpgradeButton,
                GUI.cookieMultiplierUpgradeButton, GUI.autoCookieButton, gui.moreUpgrades,
                GUI.rebirthUpgradeButton};
        gui.moreUpgrades.doClick();
        for (JButton button : mainControls) {
            assertFalse(button.getText(), button.isVisible());
        }
        assertTrue(gui.back.isVisible());

        gui.back.doClick();
        for (JButton button : mainControls) {
            assertTrue(button.getText(), button.isVisible());
        }
        assertFalse(gui.back.isVisible());
    }

    /**
     * The timeout guards against a key handler or assertion blocking forever on a read from the
     * pipe.
     */
    @Test(timeout = 10000)
    public void typingGOnAButtonAddsTheConsoleAmount() throws Exception {
        GUI.money = 100;
        PipedOutputStream console = new PipedOutputStream();
        // Main.input is replaced by a pipe so that keystrokes can be sent before any console text
        // exists.
        Main.input = new Scanner(new PipedInputStream(console));
        // The keys return before the console has anything, and a word is skipped
        type(gui.convertButton, 'g');
        type(gui.cookie, 'h');
        type(gui.cookie, 'g');
        // The non-numeric word is skipped, 250 is added to the money, and 7 stays in the stream
        // unread.
        console.write("abc\n250\n7\n".getBytes());
        while (GUI.money == 100) {
            Thread.sleep(10);
        }
        // An empty task waits out the event queue, so the money label is updated before its text
        // is checked.
        SwingUtilities.invokeAndWait(() -> {
        });
        assertEquals(350, GUI.money);
        assertEquals("Money: 350", GUI.moneyText.getText());
        // 'h' read nothing, so the 7 is still there
        assertEquals(7, Main.input.nextInt());
    }

    /**
     * Sends a KEY_TYPED event straight to the button without needing focus. KeyEvent requires
     * VK_UNDEFINED as the key code for this event type and throws an exception otherwise.
     */
    static void type(JButton button, char key) {
        button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                KeyEvent.VK_UNDEFINED, key));
    }
}
