/*
 * Runs a cookie-clicker game in one Swing window, keeping all game state in static fields that
 * Main also reads and writes. Clicking the cookie adds cookies. The convert button turns every
 * cookie into money. Upgrade buttons spend money to raise the per-click gain, the conversion and
 * click multipliers, and the count and multiplier of cookies that Main's loop adds each second.
 * Each purchase handler checks the balance, deducts the cost, raises the price and rewrites its
 * button and status labels. The constructor must run before any handler or Main.rebirth, since
 * they all write to controls it creates.
 */
package Game;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The class's own actionPerformed is empty; each control is wired to a separate listener field
 * declared below.
 */
public class GUI implements ActionListener {
    // Frame
    JFrame frame;

    // Cookies and money
    static int cookies = 0;
    /**
     * Converting cookies and the console amount typed after 'g' are the only ways money rises;
     * every upgrade spends it.
     */
    static int money = 0;
    /**
     * Base cookies per click. A click adds cookiesPerClick * cookieMultiplier *
     * rebirthCookieMultiplier, so at the start one click gives 1 * 1 * 1 = 1 cookie.
     */
    static int cookiesPerClick = 1;

    // More cookies per click
    static int moreCookiesPerClickCost = 0;
    /**
     * Applied to cookies on conversion together with rebirthMoneyMultiplier. Each purchase adds
     * one, so the factor goes 1, 2, 3 rather than doubling.
     */
    static int moneyMultiplier = 1;
    static int moneyMultiplierCost = 0;
    static int cookieMultiplierCost = 0;
    /**
     * Applied per click together with cookiesPerClick and rebirthCookieMultiplier; each purchase
     * adds one.
     */
    static int cookieMultiplier = 1;
    /**
     * autoCookieCost is priced at 800 by the constructor. autoCookies is the count of purchases,
     * each worth one cookie per second before autoCookieMultiplier.
     */
    static int autoCookieCost = 0;
    static int autoCookies = 0;
    /**
     * The constructor sets the price to 100000 and each rebirth doubles it.
     */
    static int rebirthCost = 0;
    static int rebirths = 0;
    // Rebirth multipliers
    static int rebirthMoneyMultiplier = 1;
    /**
     * Both start at 1 and gain one per rebirth, so after two rebirths clicks and conversions are
     * worth three times their base.
     */
    static int rebirthCookieMultiplier = 1;
    static int autoCookieMultiplierCost = 0;
    /**
     * Multiplies autoCookies in Main's per-second loop; rebirth leaves it as it is.
     */
    static int autoCookieMultiplier = 1;

    // Booleans
    static boolean autoCookieBought = false;

    // Image
    static ImageIcon img;

    // Variables that will be texts

    static JLabel cookiesText, moneyText, currentMoneyMultiplier, currentCookieMultiplier, currentAutoCookies,
    currentAutoCookieMultiplier;
    /**
     * Bordered box drawn behind the cookie and money labels.
     */
    static JPanel bgTexts;

    // JBuutons
    JButton cookie, convertButton;
    /**
     * Static because Main.rebirth rewrites their text and bounds.
     */
    static JButton moreCookiesPerClick, moneyMultiplierUpgradeButton, cookieMultiplierUpgradeButton, autoCookieButton;
    JButton moreUpgrades, back;
    static JButton rebirthUpgradeButton, autoCookieMultiplierButton;

    public GUI() {

        // GUI of the game

        // Frame
        frame = new JFrame();
        // Width is 1201 here and 1200 at the end of the constructor, so the frame changes size
        // once it holds every control.
        frame.setSize(1201, 800);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setTitle("Cookie Clicker");
        frame.setVisible(true);
        frame.setLocationRelativeTo(null);
        // With no layout manager, each control appears only where its own setBounds call puts it.
        frame.setLayout(null);
        frame.getContentPane()
                .setBackground(Color.white);
        // Key events go to the focus owner, so the buttons get this listener too (see the end).
        frame.addKeyListener(giveMoney);

        // Cookie button

        img = new ImageIcon(GUI.class.getResource("/Cookie.png"));
        cookie = new JButton();
        cookie.setIcon(img);
        cookie.setBounds(460, 220, 256, 256);
        cookie.setOpaque(true);
        cookie.setBackground(Color.white);
        cookie.setBorder(null);
        // With no border and no filled content area, only the cookie image is drawn for this
        // button.
        cookie.setContentAreaFilled(false);
        cookie.addActionListener(cookieClicked);
        frame.add(cookie);

        // Variables that will be texts

        cookiesText = new JLabel();
        cookiesText.setText("Cookies: " + cookies);
        cookiesText.setBounds(535, 70, 999, 25);
        cookiesText.setFont(new Font("MV Boli", Font.BOLD, 20));
        frame.add(cookiesText);

        moneyText = new JLabel();
        moneyText.setText("Money: " + money);
        moneyText.setBounds(535, 100, 999, 25);
        moneyText.setFont(new Font("MV Boli", Font.BOLD, 20));
        frame.add(moneyText);

        // Background for texts
        bgTexts = new JPanel();
        // Added after the two labels, so it sits lower in z-order and the labels paint on top of
        // it.
        bgTexts.setBounds(500, 70, 240, 60);
        bgTexts.setBorder(BorderFactory.createLineBorder(Color.black));
        frame.add(bgTexts);

        // Converting button
        convertButton = new JButton("Convert cookies into $");
        convertButton.setBounds(460, 570, 280, 50);
        convertButton.setFont(new Font("MV Boli", Font.BOLD, 20));
        convertButton.setBackground(Color.green);
        convertButton.addActionListener(convertClicked);
        frame.add(convertButton);

        // More cookies per click button
        moreCookiesPerClick = new JButton();
        // These fields are static, so the constructor puts them back to their starting values
        // here; Main.rebirth later resets them to the same numbers.
        cookiesPerClick = 1;
        moreCookiesPerClickCost = 50;
        // Only the first label uses cookiesPerClick. Later labels say "+1", because each purchase adds
        // exactly one cookie per click.
        moreCookiesPerClick.setText("+" + cookiesPerClick + " cookies/click (" + moreCookiesPerClickCost + "$)");
        moreCookiesPerClick.setBounds(100, 200, 250, 40);
        moreCookiesPerClick.setFont(new Font("MV Boli", Font.BOLD, 18));
        moreCookiesPerClick.setBackground(new Color(0, 255, 255));
        moreCookiesPerClick.addActionListener(clickUpgrade);
        frame.add(moreCookiesPerClick);

        // Money mutliplier button

        moneyMultiplierUpgradeButton = new JButton();
        // Starting price; each purchase multiplies it by 8.
        moneyMultiplierCost = 5000;
        moneyMultiplierUpgradeButton.setText("x2 money (" + moneyMultiplierCost + "$)");
        moneyMultiplierUpgradeButton.setBounds(800, 200, 320, 40);
        moneyMultiplierUpgradeButton.setFont(new Font("MV Boli", Font.BOLD, 18));
        moneyMultiplierUpgradeButton.setBackground(new Color(255, 255, 0));
        moneyMultiplierUpgradeButton.addActionListener(moneyMultiplierUpgradeButtonClicked);
        frame.add(moneyMultiplierUpgradeButton);

        // Cookies multiplier button

        cookieMultiplierUpgradeButton = new JButton();
        // Starting price; each purchase multiplies it by 5.
        cookieMultiplierCost = 15000;
        cookieMultiplierUpgradeButton.setText("x2 cookies (" + cookieMultiplierCost + "$)");
        cookieMultiplierUpgradeButton.setBounds(800, 290, 320, 40);
        cookieMultiplierUpgradeButton.setFont(new Font("MV Boli", Font.BOLD, 18));
        cookieMultiplierUpgradeButton.setBackground(Color.orange);
        cookieMultiplierUpgradeButton.addActionListener(cookieMultiplierUpgradeButtonClicked);
        frame.add(cookieMultiplierUpgradeButton);

        // Auto cookie button

        autoCookieButton = new JButton();
        // Starting price; each purchase adds 100.
        autoCookieCost = 800;
        autoCookieButton.setText("1 cookie/sec (" + autoCookieCost + "$)");
        autoCookieButton.setBounds(800, 370, 320, 40);
        autoCookieButton.setFont(new Font("MV Boli", Font.BOLD, 18));
        autoCookieButton.setBackground(new Color(48, 213, 200));
        autoCookieBought = false;
        autoCookieButton.addActionListener(autoCookieButtonClicked);
        frame.add(autoCookieButton);

        // Rebirth button

        rebirthUpgradeButton = new JButton();
        rebirthCost = 100000;
        rebirthUpgradeButton.setText("rebirth (" + rebirthCost + " $)");
        rebirthUpgradeButton.setBounds(800, 450, 320, 40);
        rebirthUpgradeButton.setFont(new Font("MV Boli", Font.BOLD, 18));
        rebirthUpgradeButton.setBackground(Color.PINK);
        rebirthUpgradeButton.addActionListener(rebirthButtonClicked);
        frame.add(rebirthUpgradeButton);

        // Auto cookie multiplier button

        autoCookieMultiplierButton = new JButton();
        // Starting price; rebirth does not reset it or the multiplier.
        autoCookieMultiplierCost = 10000;
        autoCookieMultiplierButton.setText("x2 auto cookies (" + autoCookieMultiplierCost + "$)");
        autoCookieMultiplierButton.setBounds(50, 280, 300, 40);
        autoCookieMultiplierButton.setFont(new Font("MV Boli", Font.BOLD, 18));
        autoCookieMultiplierButton.setBackground(new Color(255, 60, 123));
        autoCookieMultiplierButton.addActionListener(autoCookieMultiplierClicked);
        frame.add(autoCookieMultiplierButton);

        // Texts that will show the multiplier

        // Money multiplier

        currentMoneyMultiplier = new JLabel();
        currentMoneyMultiplier.setText("x" + moneyMultiplier + " money");
        currentMoneyMultiplier.setBounds(540, 620, 120, 40);
        currentMoneyMultiplier.setFont(new Font("MV Boli", Font.BOLD, 18));
        frame.add(currentMoneyMultiplier);

        // Cookie multiplier

        currentCookieMultiplier = new JLabel();
        // Written as a literal, which matches cookieMultiplier only while it is 1.
        currentCookieMultiplier.setText("x1 cookies");
        currentCookieMultiplier.setBounds(540, 30, 170, 40);
        currentCookieMultiplier.setFont(new Font("MV Boli", Font.BOLD, 18));
        frame.add(currentCookieMultiplier);

        // Current auto cookies

        currentAutoCookies = new JLabel();
        currentAutoCookies.setText("0 cookies/sec");
        currentAutoCookies.setBounds(525, 5, 170, 40);
        currentAutoCookies.setFont(new Font("MV Boli", Font.BOLD, 18));
        frame.add(currentAutoCookies);

        // Current autoocookie multiplier

        currentAutoCookieMultiplier = new JLabel();
        autoCookieMultiplier = 1;
        currentAutoCookieMultiplier.setText("x" + autoCookieMultiplier + " auto cookies");
        currentAutoCookieMultiplier.setBounds(517, 650, 200, 40);
        currentAutoCookieMultiplier.setFont(new Font("MV Boli", Font.BOLD, 18));
        frame.add(currentAutoCookieMultiplier);

        // JButtons

        // More upgrades button

        moreUpgrades = new JButton();
        moreUpgrades.setText("More Upgrades ->");
        moreUpgrades.setBounds(900, 650, 230, 40);
        moreUpgrades.setFont(new Font("MV Boli", Font.BOLD, 18));
        moreUpgrades.setBackground(new Color(255, 155, 50));
        moreUpgrades.addActionListener(moreUpgradesClicked);
        frame.add(moreUpgrades);

        // Back button

        back = new JButton();
        back.setText("<- Back");
        back.setBounds(100, 650, 150, 40);
        back.setFont(new Font("MV Boli", Font.BOLD, 18));
        back.setBackground(new Color(255, 155, 50));
        // Shown only on the second page of upgrades, after More Upgrades is pressed.
        back.setVisible(false);
        back.addActionListener(backClicked);
        frame.add(back);

        // 'g' key on every control, since a button always holds the keyboard focus
        for (Component component : frame.getContentPane().getComponents()) {
            // Only controls added by this point get the listener, so anything added to the frame
            // later would not react to 'g'.
            component.addKeyListener(giveMoney);
        }

        // Icon
        ImageIcon icon = new ImageIcon(GUI.class.getResource("/Icon.png"));
        frame.setIconImage(icon.getImage());
        // Final size of the window.
        frame.setSize(1200, 800);
    }

    /**
     * Adds one click's worth of cookies. For example, after two per-click purchases (3), one
     * cookie-multiplier purchase (2) and one rebirth (2), a click adds 3 * 2 * 2 = 12. The
     * arithmetic is plain int, so totals past Integer.MAX_VALUE wrap around.
     */
    ActionListener cookieClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            cookies += cookiesPerClick * cookieMultiplier * rebirthCookieMultiplier;
            cookiesText.setText("Cookies: " + cookies);
        }
    };
    /**
     * Converts the whole cookie count at once and empties it. For example, 100 cookies with
     * moneyMultiplier 2 and rebirthMoneyMultiplier 2 give 400 money. A zero count changes nothing.
     */
    ActionListener convertClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (cookies != 0) {
                money += (cookies * moneyMultiplier) * rebirthMoneyMultiplier;
                cookies = 0;
                cookiesText.setText("Cookies: " + cookies);
                moneyText.setText("Money: " + money);
            }
        }
    };
    /**
     * Buys one more cookie per click. The price doubles each time (50, 100, 200, ...). The button
     * grows 5 pixels wider each time so the longer price still fits.
     */
    ActionListener clickUpgrade = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (money >= moreCookiesPerClickCost) {
                money -= moreCookiesPerClickCost;
                moneyText.setText("Money: " + money);
                cookiesPerClick++;
                moreCookiesPerClickCost *= 2;
                moreCookiesPerClick.setText("+1 cookies/click (" + moreCookiesPerClickCost + "$)");
                moreCookiesPerClick.setBounds(moreCookiesPerClick.getX(), moreCookiesPerClick.getY(),
                        moreCookiesPerClick.getWidth() + 5, 40);
            }
        }
    };
    /**
     * Raises the conversion multiplier by one and multiplies the price by 8 (5000, 40000, 320000).
     * The button then advertises the next level, moneyMultiplier + 1, and grows 15 pixels for the
     * longer text.
     */
    ActionListener moneyMultiplierUpgradeButtonClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (money >= moneyMultiplierCost) {
                money -= moneyMultiplierCost;
                moneyText.setText("Money: " + money);
                moneyMultiplier++;
                moneyMultiplierCost *= 8;
                moneyMultiplierUpgradeButton
                        .setText("x" + (moneyMultiplier + 1) + " money (" + moneyMultiplierCost + "$)");
                moneyMultiplierUpgradeButton.setSize(moneyMultiplierUpgradeButton.getWidth() + 15,
                        moneyMultiplierUpgradeButton.getHeight());
                currentMoneyMultiplier.setText("x" + moneyMultiplier + " money");

            }
        }
    };
    /**
     * Raises the click multiplier by one and multiplies the price by 5 (15000, 75000, 375000). The
     * label shows the level after the next purchase. The button widens 10 pixels per purchase.
     */
    ActionListener cookieMultiplierUpgradeButtonClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (money >= cookieMultiplierCost) {
                money -= cookieMultiplierCost;
                moneyText.setText("Money: " + money);
                cookieMultiplierCost *= 5;
                cookieMultiplier++;
                cookieMultiplierUpgradeButton
                        .setText("x" + (cookieMultiplier + 1) + " cookies (" + cookieMultiplierCost + "$)");
                cookieMultiplierUpgradeButton.setSize(cookieMultiplierUpgradeButton.getWidth() + 10,
                        cookieMultiplierUpgradeButton.getHeight());
                currentCookieMultiplier.setText("x" + cookieMultiplier + " cookies");

            }
        }
    };
    // Typing 'g' reads an amount from the console and adds it to the balance
    KeyListener giveMoney = new KeyListener() {
        @Override
        public void keyTyped(KeyEvent e) {
            switch (e.getKeyChar()) {
                case 'g':
                    // The console is read on its own thread, so the window keeps working meanwhile
                    new Thread(() -> {
                        // Each 'g' starts its own thread. Locking the shared Scanner makes each
                        // prompt-and-read finish before another thread starts its own.
                        synchronized (Main.input) {
                            System.out.println("What is the amount of money that you need?");
                            // A token that is not an int is consumed by next(), so the following
                            // read does not see it again, and nothing is added.
                            if (!Main.input.hasNextInt()) {
                                System.out.println(Main.input.next() + " is not a number.");
                                return;
                            }
                            int moneyAdd = Main.input.nextInt();
                            // The balance is changed on the Swing event thread, where the purchase
                            // handlers also run, so the addition cannot interleave with a
                            // purchase.
                            SwingUtilities.invokeLater(() -> {
                                money += moneyAdd;
                                moneyText.setText("Money: " + money);
                            });
                            System.out.println("Added " + moneyAdd + " money in your balance!");
                        }
                    }).start();
                    break;
            }
        }

        @Override
        public void keyPressed(KeyEvent e) {

        }

        @Override
        public void keyReleased(KeyEvent e) {

        }
    };
    /**
     * Adds one cookie per second to the passive income. The price rises by a flat 100 each time
     * (800, 900, 1000). After the first purchase the label changes from "1 cookie/sec" to "+1
     * cookie/sec". Setting autoCookieBought switches on Main's per-second loop.
     */
    ActionListener autoCookieButtonClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (money >= autoCookieCost) {
                money -= autoCookieCost;
                autoCookieCost += 100;
                autoCookieButton.setText("+1 cookie/sec (" + autoCookieCost + "$)");
                autoCookies += 1;
                moneyText.setText("Money: " + money);
                currentAutoCookies.setText(autoCookies + " cookies/sec");
                if (autoCookieBought == false) {
                    autoCookieBought = true;
                }
            }
        }
    };
    /**
     * Switches to the second upgrade page by hiding the first page's controls. Controls not listed
     * here, such as the convert button, the auto-cookie multiplier button and the labels, stay
     * visible on both pages.
     */
    ActionListener moreUpgradesClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            cookie.setVisible(false);
            moreCookiesPerClick.setVisible(false);
            moneyMultiplierUpgradeButton.setVisible(false);
            cookieMultiplierUpgradeButton.setVisible(false);
            autoCookieButton.setVisible(false);
            moreUpgrades.setVisible(false);
            rebirthUpgradeButton.setVisible(false);
            back.setVisible(true);
        }
    };
    /**
     * Reverses moreUpgradesClicked, so the two lists of controls must stay the same.
     */
    ActionListener backClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            cookie.setVisible(true);
            moreCookiesPerClick.setVisible(true);
            moneyMultiplierUpgradeButton.setVisible(true);
            cookieMultiplierUpgradeButton.setVisible(true);
            autoCookieButton.setVisible(true);
            moreUpgrades.setVisible(true);
            rebirthUpgradeButton.setVisible(true);
            back.setVisible(false);
        }
    };
    /**
     * Only checks the balance here. Main.rebirth then sets money to 0 instead of subtracting the
     * price, so the whole balance is spent.
     */
    ActionListener rebirthButtonClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (money >= rebirthCost) {
                Main.rebirth();
            }
        }
    };
    /**
     * Raises the passive-income multiplier by one. The new price is the old price plus 15000 plus
     * twice the old price, that is 3 * old + 15000: 10000, then 45000, then 150000.
     */
    ActionListener autoCookieMultiplierClicked = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (money >= autoCookieMultiplierCost) {
                money -= autoCookieMultiplierCost;
                autoCookieMultiplier++;
                currentAutoCookieMultiplier.setText("x" + autoCookieMultiplier + " auto cookies");
                // The price is updated before the label below is built, so the label shows the
                // next price.
                autoCookieMultiplierCost += 15000 + (autoCookieMultiplierCost * 2);
                autoCookieMultiplierButton.setSize(autoCookieMultiplierButton.getWidth() + 5,
                        autoCookieMultiplierButton.getHeight());
                autoCookieMultiplierButton.setText("x" + (autoCookieMultiplier + 1) + " auto cookies (" + autoCookieMultiplierCost + "$)");
                moneyText.setText("Money: " + money);
            }
        }
    };

    /**
     * No control in this code is registered with this listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
