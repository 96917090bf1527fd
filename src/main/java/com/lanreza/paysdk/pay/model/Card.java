/*
 * A card entry that Gson fills from keys named like its fields and that can be passed between
 * Android components as a Parcelable. A selected flag marks the chosen card in a list. Parceling
 * and the copy constructor carry the same five strings, but only the copy keeps the selection.
 */
package com.lanreza.paysdk.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.model.NamedItem;

import com.google.gson.annotations.SerializedName;

public class Card extends NamedItem implements Parcelable {
    public boolean selected = false;

    /**
     * Rebuilds through the parcel constructor, which must read the fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel parcel) {
            return new Card(parcel);
        }

        @Override
        public Card[] newArray(int i) {
            return new Card[i];
        }
    };

    @SerializedName("cardId")
    public String cardId;

    @SerializedName("maskedCard")
    public String maskedCard;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("cardScheme")
    public String cardScheme;

    @SerializedName("cardType")
    public String cardType;

    public Card() {

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCardId() {
        return cardId;
    }

    public String getMaskedCard() {
        return maskedCard;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes bankName, cardId, cardScheme, cardType and maskedCard in that order. selected is not
     * written, so a card read back always starts unselected.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bankName);
        parcel.writeString(cardId);
        parcel.writeString(cardScheme);
        parcel.writeString(cardType);
        parcel.writeString(maskedCard);
    }

    /**
     * A null source yields an empty, unselected card instead of throwing.
     */
    public Card(Card card) {
        if (card != null) {
            this.bankName = card.bankName;
            this.cardId = card.cardId;
            this.cardScheme = card.cardScheme;
            this.cardType = card.cardType;
            this.maskedCard = card.maskedCard;
            this.selected = card.selected;
        }
    }

    public Card(Parcel parcel) {
        bankName = parcel.readString();
        cardId = parcel.readString();
        cardScheme = parcel.readString();
        cardType = parcel.readString();
        maskedCard = parcel.readString();
    }
}
