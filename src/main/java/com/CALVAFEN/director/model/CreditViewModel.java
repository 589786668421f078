/*
 * Holds a single credit entry as four strings. The constructor fills three of them, and credit_id
 * is left for its setter.
 */
package com.CALVAFEN.director.model;

public class CreditViewModel {

    String credit_id;
    String credit_sub;
    String credit_sir;
    String credit_reply;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with these three values. credit_id stays null until setCredit_id is called.
     */
    public CreditViewModel(String credit_sub, String credit_sir, String credit_reply) {
        this.credit_sub = credit_sub;
        this.credit_sir = credit_sir;
        this.credit_reply = credit_reply;
    }

    public String getCredit_id() {
        return credit_id;
    }

    public void setCredit_id(String credit_id) {
        this.credit_id = credit_id;
    }

    public String getCredit_sub() {
        return credit_sub;
    }

    public void setCredit_sub(String credit_sub) {
        this.credit_sub = credit_sub;
    }

    public String getCredit_sir() {
        return credit_sir;
    }

    public void setCredit_sir(String credit_sir) {
        this.credit_sir = credit_sir;
    }

    public String getCredit_reply() {
        return credit_reply;
    }

    public void setCredit_reply(String credit_reply) {
        this.credit_reply = credit_reply;
    }
}
