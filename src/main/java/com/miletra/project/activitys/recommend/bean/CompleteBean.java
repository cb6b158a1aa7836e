/*
 * Declares an empty class with no fields or methods.
 */
package com.miletra.project.activitys.recommend.bean;

public class CompleteBean {
}
