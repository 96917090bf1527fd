/*
 * Process-wide cache of payment data: wallets, payment types, card types and saved cards, each in
 * its own static list. Every access synchronizes on the list object itself. Setters clear the list
 * and fill it with new objects built from the caller's items. Getters return a fresh list of new
 * objects, so callers never hold the cache's own objects.
 */
package app.pay.util;

import com.lanreza.paysdk.pay.model.Card;

import java.util.ArrayList;
import java.util.List;

import app.payment.model.CodedItem;
import app.payment.model.ErrorCodedItem;

public class PayCache {
    /**
     * The list objects also serve as locks, so these fields must not be reassigned. A new list
     * would leave running code locked on the old one.
     */
    public static List<ErrorCodedItem> wallets = new ArrayList<>();
    public static List<CodedItem> payTypes = new ArrayList<>();
    public static List<CodedItem> cardTypes = new ArrayList<>();
    public static List<Card> cards = new ArrayList<>();

    /**
     * A null argument throws after the clear has run, which leaves this list empty.
     */
    public static void setPayTypes(List<CodedItem> payTypes) {
        synchronized (PayCache.payTypes) {
            PayCache.payTypes.clear();
            for (CodedItem item : payTypes) {
                PayCache.payTypes.add(new CodedItem(item));
            }
        }
    }

    /**
     * The returned list is a new ArrayList, so adding or removing items does not touch the cache.
     */
    public static List<CodedItem> getPayTypes() {
        synchronized (PayCache.payTypes) {
            List<CodedItem> list = new ArrayList<>();
            for (CodedItem item : PayCache.payTypes) {
                list.add(new CodedItem(item));
            }
            return list;
        }
    }

    public static void setCardTypes(List<CodedItem> cardTypes) {
        synchronized (PayCache.cardTypes) {
            PayCache.cardTypes.clear();
            for (CodedItem item : cardTypes) {
                PayCache.cardTypes.add(new CodedItem(item));
            }
        }
    }

    public static void setWallets(List<ErrorCodedItem> wallets) {
        synchronized (PayCache.wallets) {
            PayCache.wallets.clear();
            for (ErrorCodedItem item : wallets) {
                PayCache.wallets.add(new ErrorCodedItem(item));
            }
        }
    }

    public static List<ErrorCodedItem> getWallets() {
        synchronized (PayCache.wallets) {
            List<ErrorCodedItem> list = new ArrayList<>();
            for (ErrorCodedItem item : PayCache.wallets) {
                list.add(new ErrorCodedItem(item));
            }
            return list;
        }
    }

    /**
     * Holds the class lock and takes each list's own lock in turn, so it waits for a setter or
     * getter in progress.
     */
    public static synchronized void clearAll() {
        synchronized (wallets) {
            wallets.clear();
        }
        synchronized (payTypes) {
            payTypes.clear();
        }
        synchronized (cardTypes) {
            cardTypes.clear();
        }
        synchronized (cards) {
            cards.clear();
        }
    }

    /**
     * Clears only the saved cards and leaves the other three lists intact.
     */
    public static void clearCards() {
        synchronized (cards) {
            cards.clear();
        }
    }

    public static List<Card> getCards() {
        synchronized (cards) {
            List<Card> list = new ArrayList<>();
            for (Card item : cards) {
                list.add(new Card(item));
            }
            return list;
        }
    }

    public static List<CodedItem> getCardTypes() {
        synchronized (PayCache.cardTypes) {
            List<CodedItem> list = new ArrayList<>();
            for (CodedItem item : cardTypes) {
                list.add(new CodedItem(item));
            }
            return list;
        }
    }

    /**
     * Uses the same clear-then-fill pattern as the other setters, under the cards lock.
     */
    public static void setCards(List<Card> cards) {
        synchronized (PayCache.cards) {
            PayCache.cards.clear();
            for (Card item : cards) {
                PayCache.cards.add(new Card(item));
            }
        }
    }
}
