package com.CALVAFEN.hod.model;

/**
 * Thread of a complaint as shown before forwarding (forword_conversion). Same shape as
 * CommentModel, so ForwardCommentAdapter can show it.
 */
public class ForwardCommentModel extends CommentModel {
}
