/*
 * Static holders: MainActivity sets the user, and Start sets the category and refills this one
 * question list on each pick.
 */
package com.cyderex.dogruyanlis.Common;

import com.cyderex.dogruyanlis.Model.Question;
import com.cyderex.dogruyanlis.Model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens: the signed-in user, the chosen category and its questions.
 */
public class Common {
    public static User currentUser;
    public static String categoryId, categoryName;
    public static List<Question> questionList = new ArrayList<>();
}
