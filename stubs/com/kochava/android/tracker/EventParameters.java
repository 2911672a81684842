// Stand-in for the Kochava tracker SDK: the fields of a standard event.
package com.kochava.android.tracker;

public class EventParameters {
    final EventType type;
    String name;
    float price;
    float quantity;
    String currency;

    public EventParameters(EventType type) {
        this.type = type;
    }

    public void name(String name) {
        this.name = name;
    }

    public void price(float price) {
        this.price = price;
    }

    public void quantity(float quantity) {
        this.quantity = quantity;
    }

    public void currency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return type + " " + name + " price=" + price + " quantity=" + quantity + " currency=" + currency;
    }
}
