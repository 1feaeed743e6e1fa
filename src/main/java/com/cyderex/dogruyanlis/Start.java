/*
 * Two parallel lists, filled in the same loop, keep each category's key and its Name at the same
 * index. The list view shows the names through an adapter that shares the names list. Loading
 * categories and loading questions are both one-shot reads whose results arrive later on the main
 * thread. A tap before the categories arrive therefore finds nothing to pick, and Playing starts
 * only once the questions are in.
 */
package com.cyderex.dogruyanlis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cyderex.dogruyanlis.Common.Common;
import com.cyderex.dogruyanlis.Model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories of the Category node. Picking one loads that category's questions into
 * Common.questionList and opens Playing.
 */
public class Start extends AppCompatActivity {
    ListView listCategory;
    Button btnSendQuestion;
    List<String> kategoriIdleri = new ArrayList<>();
    List<String> kategoriAdlari = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        listCategory = findViewById(R.id.listCategory);
        btnSendQuestion = findViewById(R.id.btnSendQuestion);

        // The adapter wraps kategoriAdlari itself rather than a copy. Adding to that list and then
        // calling notifyDataSetChanged is enough to show the new names.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, kategoriAdlari);
        listCategory.setAdapter(adapter);

        FirebaseDatabase.getInstance().getReference("Category").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Children come in key order, so index i of both lists and row i of the list view
                // name the same category.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    kategoriIdleri.add(ds.getKey());
                    // String.valueOf turns a missing Name child into the text "null" instead of
                    // failing, and the keys list still grows, so the indexes stay paired.
                    kategoriAdlari.add(String.valueOf(ds.child("Name").getValue()));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both lists. For example, in StartTest row 1 gives key "02" and
                // name "Tarih".
                Common.categoryId = kategoriIdleri.get(position);
                Common.categoryName = kategoriAdlari.get(position);
                loadQuestions();
            }
        });

        btnSendQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start.this, SendQuestion.class));
                // finish() closes Start on this path only. A category pick leaves Start beneath
                // Playing.
                finish();
            }
        });
    }

    // Only the chosen category's questions go into the list that Playing reads.
    private void loadQuestions() {
        // Reads the whole Questions node and filters on this side, so every question in every
        // category is fetched on each pick.
        FirebaseDatabase.getInstance().getReference("Questions").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first drops the previous pick's questions. Without it, a second pick
                // would append to the old ones.
                Common.questionList.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Question soru = ds.getValue(Question.class);
                    // Calling equals on Common.categoryId means a question with no categoryId is
                    // simply skipped. Seeded with 201 questions in category "99", PlayingTest gets
                    // all 201 here.
                    if (Common.categoryId.equals(soru.getCategoryId())) {
                        Common.questionList.add(soru);
                    }
                }
                // Runs after the loop, so the list is complete before Playing opens. If nothing
                // matched, it opens with an empty list.
                startActivity(new Intent(Start.this, Playing.class));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
