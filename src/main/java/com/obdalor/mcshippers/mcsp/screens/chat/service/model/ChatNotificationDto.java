/*
 * Mutable holder for a chat notification: an id, the sender's name, id and photo URL, a sender
 * connection-type code, the message text and a date string, all stored as given.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

import com.google.gson.annotations.SerializedName;

public class ChatNotificationDto {

 private long id ;
 /**
  * SerializedName pins senderName, senderId and senderProfilePhotoUrl to camelCase keys whatever
  * naming policy Gson uses; id, message, SenderConnectionType and messagedate take their keys from
  * that policy, which by default is the field name itself.
  */
 @SerializedName("senderName")
 private String SenderName ;
 @SerializedName("senderId")
 private long SenderId ;

 private String message ;

 private int SenderConnectionType;
 private String messagedate;
 @SerializedName("senderProfilePhotoUrl")
 private String SenderProfilePhotoUrl;


 public ChatNotificationDto() {
 }

 public long getId() {
  return id;
 }

 public void setId(long id) {
  this.id = id;
 }

 public String getSenderName() {
  return SenderName;
 }

 public void setSenderName(String senderName) {
  SenderName = senderName;
 }

 public long getSenderId() {
  return SenderId;
 }

 public void setSenderId(long senderId) {
  SenderId = senderId;
 }

 public int getSenderConnectionType() {
  return SenderConnectionType;
 }

 public void setSenderConnectionType(int senderConnectionType) {
  SenderConnectionType = senderConnectionType;
 }

 public String getMessagedate() {
  return messagedate;
 }

 public void setMessagedate(String messagedate) {
  this.messagedate = messagedate;
 }

 public void setMessage(String message) {
  this.message = message;
 }

 public void setSenderProfilePhotoUrl(String senderProfilePhotoUrl) {
  SenderProfilePhotoUrl = senderProfilePhotoUrl;
 }

 public String getMessage() {
  return message;
 }

 public String getSenderProfilePhotoUrl() {
  return SenderProfilePhotoUrl;
 }
}
