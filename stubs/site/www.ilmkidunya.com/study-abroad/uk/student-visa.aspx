<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Student visa for the UK</title></head>
<body>
<h1>Student visa for the UK</h1>
<div class="body-row lrg-mrgn-top"><p>Apply for a student visa with your offer letter, proof of funds and an English test result.</p></div>
</body></html>
