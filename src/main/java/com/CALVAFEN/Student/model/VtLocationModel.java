package com.CALVAFEN.Student.model;

/**
 * Reply of getVTLocations. No screen reads it yet, so it maps no field.
 */
public class VtLocationModel {
}
