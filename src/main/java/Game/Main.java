/*
 * Starts the game window, then adds passive income once a second by adding the auto-cookie
 * production to the shared cookie count. Also holds the console Scanner that GUI's money key
 * reads, and the rebirth reset that GUI's rebirth button calls.
 */
package Game;

import java.util.Scanner;

public class Main extends GUI {
    /**
     * Shared by every 'g' thread in GUI, which lock on it.
     */
    static Scanner input = new Scanner(System.in);

    public static void main(String[] args) throws InterruptedException {
        new GUI();
        // Runs on the main thread until the process ends, for example when the window is closed.
        // For example, 3 auto cookies with multiplier 2 add 6 cookies each second.
        while (true) {
            Thread.sleep(1000);
            if (autoCookieBought == true) {
                cookies += autoCookies * autoCookieMultiplier;
                cookiesText.setText("Cookies: " + cookies);
            }

        }

    }

    /**
     * Resets balances, upgrade levels, prices, labels and button widths to the constructor's
     * starting values. It then adds one to each rebirth multiplier and doubles the rebirth price
     * (100000 to 200000).
     */
    public static void rebirth() {

        money = 0;
        moneyText.setText("Money: " + money);

        cookies = 0;
        cookiesText.setText("Cookies: " + cookies);

        cookieMultiplier = 1;
        cookiesPerClick = 1;
        cookieMultiplierCost = 15000;
        currentCookieMultiplier.setText("x1 cookies");
        cookieMultiplierUpgradeButton.setText("x2 cookies (15000$)");

        moneyMultiplier = 1;
        moneyMultiplierCost = 5000;
        currentMoneyMultiplier.setText("x1 money");
        moneyMultiplierUpgradeButton.setText("x2 money (5000$)");

        autoCookieBought = false;
        moreCookiesPerClickCost = 50;
        moreCookiesPerClick.setText("+1 cookie/click (50$)");

        autoCookies = 0;
        autoCookieCost = 800;
        currentAutoCookies.setText("0 cookies/sec");
        autoCookieButton.setText("1 cookie/sec (800$)");

        // Restores the constructor's widths, undoing the growth from purchases.
        moreCookiesPerClick.setBounds(100, 200, 250, 40);
        moneyMultiplierUpgradeButton.setBounds(800, 200, 320, 40);
        cookieMultiplierUpgradeButton.setBounds(800, 290, 320, 40);
        autoCookieButton.setBounds(800, 370, 320, 40);

        rebirthCost *= 2;
        rebirths++;
        rebirthMoneyMultiplier++;
        rebirthCookieMultiplier++;
        rebirthUpgradeButton.setText("rebirth (" + rebirthCost + "$)");
    }
}
