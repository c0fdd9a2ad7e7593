package com.belrevex.realpianoteacher.social.feature.search;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home screens open; the second part of Piano Party writes it.
 */
public class AdminReviewUserPics extends AppCompatActivity {
}
