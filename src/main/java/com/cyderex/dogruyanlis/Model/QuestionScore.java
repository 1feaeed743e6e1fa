/*
 * Its five values are strings set once by the constructor and never read back here. When stored,
 * each becomes a child named after its field, so PlayingTest finds the score under "score".
 */
package com.cyderex.dogruyanlis.Model;

/**
 * A user's total in one category, stored under Question_Score/&lt;user&gt;_&lt;category&gt;.
 */
public class QuestionScore {
    private String question_score, user, score, categoryId, categoryName;

    public QuestionScore(String question_score, String user, String score, String categoryId, String categoryName) {
        this.question_score = question_score;
        this.user = user;
        this.score = score;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
