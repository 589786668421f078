package com.CALVAFEN.Student.model;

/**
 * Reply of questionPapers. No screen reads it yet, so it maps no field.
 */
public class stuQuesModel {
}
