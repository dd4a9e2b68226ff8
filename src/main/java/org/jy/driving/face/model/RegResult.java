/*
 * Adds no members to ResponseResult and only gives it a distinct type.
 */
package org.jy.driving.face.model;

public class RegResult extends ResponseResult {
}
