/*
 * Has getters only and no constructor. Start builds each one through ds.getValue(Question.class),
 * which needs the implicit no-argument constructor and matches fields to child keys by name.
 */
package com.cyderex.dogruyanlis.Model;

/**
 * A two-answer question of the Questions node. isImage is kept as a string ("true" or "false").
 */
public class Question {
    /**
     * categoryId is what Start compares with Common.categoryId to keep a question.
     */
    private String question, answerA, answerB, correctAnswer, isImage, categoryId;

    public String getQuestion() {
        return question;
    }

    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getIsImage() {
        return isImage;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
