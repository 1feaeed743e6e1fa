/*
 * Five strings set once by the constructor. Each is stored as a child of the same name, so
 * SendQuestionTest finds them under "question" and "false3".
 */
package com.cyderex.dogruyanlis.Model;

/**
 * A question sent from SendQuestion, stored under SendsQuestion.
 */
public class SubmittedQuestion {
    private String question, correctAnswer, false1, false2, false3;

    public SubmittedQuestion(String question, String correctAnswer, String false1, String false2, String false3) {
        this.question = question;
        this.correctAnswer = correctAnswer;
        this.false1 = false1;
        this.false2 = false2;
        this.false3 = false3;
    }
}
