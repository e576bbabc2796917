/*
 * A plain pair of strings, set in the constructor and read by the help list's rows.
 */
package app.model;

/**
 * One emergency contact row: the service name is shown as the question line, its number as the
 * answer line (HelpAdapter).
 */
public class Contact {

    public String question;
    public String answer;

    public Contact(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
